/*
 * Hosts BindFragment and posts a CurrentTime event on the EventBus default bus every minute. On
 * each creation it also runs the stored action whose ID came in the launch intent. The time
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.privania.oldmantool.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.privania.oldmantool.Aciton.BindFragment;
import com.privania.oldmantool.Aciton.DoActionUtils;
import com.privania.oldmantool.Bean.CurrentTime;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.Util.ShortCutUtils;
import com.privania.oldmantool.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：显示BindFragment，每分钟发送一次时间；从桌面快捷方式打开时执行对应的动作
 */
public class MainActivity extends FragmentActivity {

    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getCurrentHour returns HH:mm text, so "09:05" becomes hour "09" and minute "05".
            String[] split = TimeUtils.getCurrentHour().split(":");
            EventBus.getDefault().post(new CurrentTime(split[0], split[1]));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores BindFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new BindFragment(this)).commit();
        }
        // ACTION_TIME_TICK arrives once per minute and only reaches receivers registered in code.
        registerReceiver(mTimeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        doShortcutAction(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mTimeReceiver);
    }

    private void doShortcutAction(Intent intent) {
        // A normal launch has no ACTION_ID extra, so null is passed to searchByID; the action runs
        // only when a stored bean is found.
        ActionBean actionBean = ActionBeanSqlUtil.getInstance().searchByID(intent.getStringExtra(ShortCutUtils.ACTION_ID));
        if (actionBean != null) {
            DoActionUtils.getInstance().doActionBean(this, actionBean, null);
        }
    }
}
