// Stand-in for the obfuscated support-library Fragment: maps its short names onto android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    /** onAttach */
    public void a(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        G_();
    }

    /** onResume */
    public void G_() {
    }

    @Override
    public void onPause() {
        super.onPause();
        s();
    }

    /** onPause */
    public void s() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f();
    }

    /** onDestroyView */
    public void f() {
    }

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getContext */
    public Context E_() {
        return getContext();
    }

    /** getActivity */
    public Activity j() {
        return getActivity();
    }

    /** getChildFragmentManager */
    public p m() {
        return new p(getChildFragmentManager());
    }
}
