/*
 * Shows three tab views over a content area and starts on tab 0. Each click marks one tab selected
 * and replaces the content with a new BindFragmentAction built from this activity, null and the
 * tab index.
 */
package com.privania.oldmantool.Aciton;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.privania.oldmantool.R;

/**
 * 添加动作：工具、应用、系统三个标签
 */
public class FloatEditActivity extends FragmentActivity implements View.OnClickListener {
    private View[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_edit);
        // The array order sets the index handed to showTab, so reordering it changes which state
        // each tab opens.
        mTabs = new View[]{findViewById(R.id.id_tab_tool), findViewById(R.id.id_tab_app), findViewById(R.id.id_tab_system)};
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * 0：工具动作，1：应用，2：系统动作
     */
    private void showTab(int state) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == state);
        }
        // A new fragment is made even when the clicked tab was already selected.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_content, new BindFragmentAction(this, null, state)).commit();
    }
}
