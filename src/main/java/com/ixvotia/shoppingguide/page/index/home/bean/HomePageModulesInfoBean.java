/*
 * Holds the display settings for one home-page module: close-button and carousel settings, title
 * text, background, outer margins, inner padding, size, row count and logo. Each field has a plain
 * getter and setter, and nothing checks, clamps or derives a value from another, so the object
 * keeps whatever it was last given.
 */
package com.ixvotia.shoppingguide.page.index.home.bean;

/**
 * 首页信息打包
 */

public class HomePageModulesInfoBean {
    /**
     * after_close, btn_interval and close_btn have no initializer, so they start at Java's int
     * default of 0, the same as the explicitly zeroed fields below.
     */
    private int after_close;// 关闭按钮是否随页面滚动
    private int btn_interval;// 轮播时间间隔
    private int close_btn;// 是否显示关闭按钮

    /**
     * The text fields start non-null, so a module read before setTitle or setSubtitle is called
     * needs no null check. The setters do not reject null, so this holds only until a null is
     * passed in.
     */
    private String title="";// 标题
    private String subtitle="";// 二级标题
    /**
     * This is an int rather than a boolean, and the class gives no meaning to particular values,
     * so the reader of the field decides how to interpret it.
     */
    private int title_visible=0;// 是否显示标题

    // 背景
    private String bg_color="";// 背景颜色
    /**
     * Both background values are kept as raw strings; nothing here parses the colour or checks the
     * image reference.
     */
    private String bg_image="";// 背景图片

    // 模块外边距
    private int margin_top=0;// 模块外部上边距
    /**
     * Each side's margin, and each padding below, is stored on its own; no setter keeps the sides
     * symmetric or non-negative.
     */
    private int margin_bottom=0;// 模块外部下边距
    private int margin_left=0;// 模块外部左边距
    private int margin_right=0;// 模块外部右边距

    // 模块内边距
    private int padding_left=0;// 模块内部左边距
    private int padding_right=0;// 模块内部右边距
    private int padding_top=0;// 模块内部上边距
    private int padding_bottom=0;// 模块内部下边距

    /**
     * The width unit, module width and module height are never computed from one another here, so
     * callers must keep them consistent.
     */
    private int width_unit=0;// 模块内容宽度理论单位
    private int module_width=0;// 模块宽度
    private int module_height=0;// 模块高度
    /**
     * The row count is not bounded, so zero or a negative value is stored as given.
     */
    private int row_quantity=0;// 展示行数
    private String logo="";// logo


    /**
     * Each getter returns its field directly and each setter overwrites it with no validation, so
     * a get always returns the last value set.
     */
    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The logo is stored as given, including null, which removes the non-null start value.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }
}
