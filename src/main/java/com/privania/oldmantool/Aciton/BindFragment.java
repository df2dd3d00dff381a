/*
 * Home-screen fragment that shows the current hour and minute, the weekday, the Gregorian and
 * lunar dates, and a swipe-menu list of saved actions loaded through ActionBeanSqlUtil.
 * onCreateView inflates the layout and binds the views, and onResume refills the list and the
 * clock. Two main-thread EventBus subscriptions keep the screen current: a ChangeBean rebuilds the
 * list and a CurrentTime updates the hour and minute. Registration happens in onCreateView and is
 * undone in onDestroyView, so events reach the fragment only while its view exists. Tapping the
 * time or date area opens DateActivity.
 */
package com.privania.oldmantool.Aciton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.entity.Lunar;
import com.necer.utils.LunarUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.privania.oldmantool.Activity.DateActivity;
import com.privania.oldmantool.Adapter.ActionAdapter;
import com.privania.oldmantool.Bean.ChangeBean;
import com.privania.oldmantool.Bean.CurrentTime;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.R;
import com.privania.oldmantool.Util.ActivityUtil;
import com.privania.oldmantool.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.MyItemDecoration;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "BindFragment";
    /**
     * Holds the last inflated root, which is dropped and re-inflated on every onCreateView.
     */
    private View mView;//缓存layout
    private Intent mIntent;
    private Context mContext;

    /**
     * Set in onAttach, and used as the context when the fragment was made through the no-argument
     * constructor.
     */
    Activity mActivity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Android recreates fragments through the no-argument constructor, so mContext can be null
     * after recreation, and onCreateView falls back to the attached activity in that case.
     */
    public BindFragment(Context context) {
        this.mContext = context;
    }

    public BindFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches any previous root from its old parent before discarding it, so the old view is
        // not left inside a container.
        if (null != mView) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
            mView = null;
        }
        if (mContext == null)
            mContext = getMyActivity();
        // onCreateView can run again for the same instance, and registering an already-registered
        // subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Inflated with a null parent, so the container passed in supplies no layout params.
        mView = View.inflate(mContext, R.layout.fragment_bind, null);
        mIdHour = mView.findViewById(R.id.id_hour);
        mIdMin = mView.findViewById(R.id.id_min);
        mIdTimeLayout = mView.findViewById(R.id.id_time_layout);
        mIdWeek = mView.findViewById(R.id.id_week);
        mIdDate = mView.findViewById(R.id.id_date);
        mIdDateOld = mView.findViewById(R.id.id_date_old);
        mIdDateLayout = mView.findViewById(R.id.id_date_layout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mIdBgLayout = mView.findViewById(R.id.id_bg_layout);

        mIdTimeLayout.setOnClickListener(this);
        mIdDateLayout.setOnClickListener(this);

        // The view is fresh on each call, so the decoration is added once per RecyclerView
        // instance.
        mRecyclerView.addItemDecoration(new MyItemDecoration(20));
        return mView;
    }

    SwipeMenuRecyclerView mRecyclerView;
    TextView mIdDateOld;
    TextView mIdHour;
    TextView mIdMin;
    LinearLayout mIdTimeLayout;
    TextView mIdWeek;
    TextView mIdDate;
    LinearLayout mIdDateLayout;
    LinearLayout mIdBgLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeBean changeBean) {
        showListView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentTime currentTime) {
        // The views are bound only in onCreateView, so these checks skip the update when they are
        // not set.
        if (mIdHour!=null)
            mIdHour.setText(currentTime.getHour());
        if (mIdMin!=null)
            mIdMin.setText(currentTime.getMin());
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
        showTimeAndDate();
    }

    private void showListView() {
        // A new adapter is built from every stored ActionBean on each call, instead of updating
        // the previous one.
        List<ActionBean> beans = ActionBeanSqlUtil.getInstance().searchAll();
        ActionAdapter actionAdapter = new ActionAdapter(mContext, mRecyclerView, beans);
        mRecyclerView.setAdapter(actionAdapter);
    }

    /**
     * 展示日期
     */
    private void showTimeAndDate() {
        String currentHour = TimeUtils.getCurrentHour();
        // The value must contain a colon: for "09:45" the split gives "09" and "45", while a value
        // with no colon leaves split[1] out of range and throws.
        String[] split = currentHour.split(":");
        mIdHour.setText(split[0]);
        mIdMin.setText(split[1]);
        mIdWeek.setText(TimeUtils.getWeekDay());
        mIdDate.setText(TimeUtils.getCurrentDate());

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the +1 gives the 1 to 12 month passed to LunarUtil; for
        // 5 March the call is getLunar(year, 3, 5).
        Lunar lunar = LunarUtil.getLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        // The carriage return separates the lunar year text from the month-and-day text.
        mIdDateOld.setText(lunar.lunarYearStr + "\r" + lunar.lunarMonthStr + lunar.lunarDayStr);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, after which ChangeBean and CurrentTime
        // events no longer reach the fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Both the time and the date areas open DateActivity, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.id_time_layout:
                ActivityUtil.skipActivity(mContext, DateActivity.class);
                break;
            case R.id.id_date_layout:
                // 日期时间设置
                ActivityUtil.skipActivity(mContext, DateActivity.class);
                break;
            default:
                break;
        }
    }

}
