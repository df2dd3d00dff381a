/*
 * Shows a pickable list of actions of one kind (tool actions, system actions or installed apps)
 * and saves the one the user taps as an ActionBean through ActionBeanSqlUtil, then closes the
 * hosting activity. The constructor fixes the list kind (mState) and the action id. onCreateView
 * inflates the layout and calls init, which wires the search listeners, fills mChoseActionBeanList
 * and binds an ObjAdapter over it. Typing in the search box copies matching rows into a new list
 * and hands it, with the search term, to ObjAdapter.setData, so mSearchName is written by both the
 * watcher and the adapter and read by getView for highlighting. A row click builds an ActionBean,
 * may collect extra input in a dialog, then goes through addData, which tags the bean with
 * mActionID, stores it and calls finishMethod.
 */
package com.privania.oldmantool.Aciton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.limot.mylibrary.ArrayGson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privania.oldmantool.AD.ADSDK;
import com.privania.oldmantool.Bean.AppBean;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.R;
import com.privania.oldmantool.Util.ImgUtil;
import com.privania.oldmantool.Util.KeyBordUtils;
import com.privania.oldmantool.Util.LayoutDialogUtil;
import com.privania.oldmantool.Util.LogUtil;
import com.privania.oldmantool.Util.LoopUtils;
import com.privania.oldmantool.Util.RandomUtil;
import com.privania.oldmantool.Util.TimeUtils;
import com.privania.oldmantool.Util.ToastUtil;
import com.privania.oldmantool.inteface.OnBasicListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定动作窗口
 */
public class BindFragmentAction extends Fragment {
    /**
     * Log tag used for the debug line written when an app-open action is bound.
     */
    private static final String TAG = "BindFragmentAction";
    /**
     * Set in onAttach and used by onCreateView as the context when the fragment was created
     * without one.
     */
    Activity mActivity;
    EditText mIdSearchEdit;
    ImageView mIdClear;
    LinearLayout mIdSearchLayout;
    ListView mIdListview;
    private Context mContext;



    /**
     * Current search term; empty or null means no filtering and no highlighting in getView.
     */
    private String mSearchName;//搜索内容
    private List<AppBean> mAppList;
    /**
     * Id written onto every ActionBean this fragment saves; when it is empty at the first save,
     * addData generates one and keeps it here for later saves.
     */
    private String mActionID;//动作id
    /**
     * Full, unfiltered row list built by init; search results are copied into separate lists, so
     * this one only grows (app rows) and is never filtered in place.
     */
    private List<ChoseActionBean> mChoseActionBeanList;
    /**
     * Chooses what init lists: 0 tool actions, 1 installed apps, 2 system actions; any other value
     * leaves the list empty and the search bar visibility as inflated.
     */
    private int mState = 0;//动作的类型
    /**
     * When non-null, getView shows the checked mark on rows whose action name equals this bean's
     * name; otherwise every row shows the unchecked mark.
     */
    private ActionBean mActionBean;//上一步选中的动作
    private ObjAdapter mObjAdapter;
    /**
     * Last value reported by the volume dialog's seekbar; reset to 0 each time the dialog opens,
     * so confirming without moving the slider stores 0.
     */
    private int mProgressVolume;//手机系统音量
    /**
     * Same role as mProgressVolume for the brightness dialog, reset to 0 on each opening.
     */
    private int mProgressScreen;//手机屏幕的亮度

    /**
     * Public no-argument constructor that Android uses when it recreates a fragment; in that case
     * mContext and mActionID stay null and mState stays 0, so the tool list is shown.
     */
    public BindFragmentAction() {
    }

    /**
     * The lint suppression is needed because this constructor takes arguments; they live only in
     * fields and are not put in a Bundle, so a framework recreation goes through the empty
     * constructor instead.
     */
    @SuppressLint("ValidFragment")
    public BindFragmentAction(Context context, String lastAction, int state) {
        // Several casts later assume the context is an Activity.
        this.mContext = context;
        // An empty or null lastAction makes addData create a fresh id on the first save.
        this.mActionID = lastAction;
        this.mState = state;

        if (!TextUtils.isEmpty("")) {
            mActionBean = new ArrayGson().fromJson("", ActionBean.class);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity for getMyActivity, which onCreateView uses as a fallback context.
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment recreated through the empty constructor falls back to the attached activity.
        if (mContext == null) {
            mContext = getMyActivity();
        }
        // Inflated without a parent; the returned view becomes the fragment's root view.
        View view = View.inflate(mContext, R.layout.fragment_bind_action, null);
        mIdSearchEdit = view.findViewById(R.id.id_search_edit);
        mIdClear = view.findViewById(R.id.id_clear);
        mIdSearchLayout = view.findViewById(R.id.id_search_layout);
        mIdListview = view.findViewById(R.id.id_listview);

        // init must run after the four view lookups above, because setFind and the switch in init
        // dereference those fields.
        init();
        return view;

    }

    /**
     * 初始化list
     */
    public void init() {
        // Listeners are attached before the list exists; the text watcher copes by checking the
        // list and adapter for null.
        setFind();
        // A new list on each init, so calling init again does not duplicate rows.
        mChoseActionBeanList = new ArrayList<>();

        // 0：工具动作，1：应用，2：系统动作
        switch (mState) {
            case 0:
                mIdSearchLayout.setVisibility(View.GONE);

                // Walks ActionEnum in declaration order and copies each TOOL constant's name,
                // remark, image, flags, OS value and detail flag into a row, so rows appear in
                // enum order.
                for (ActionEnum e : ActionEnum.values()) {

                    if (e.getGroupType().equals(GroupEnum.TOOL)) {
                        mChoseActionBeanList.add(new ChoseActionBean(e.getGroupType(), e, e.getActionName(), e.getActionRemark(), e.getActionImg(), e.isAs(), e.isVip(), e.getAndroidOS(), e.isHasDetail()));
                    }
                }
                break;

            case 2:
                mIdSearchLayout.setVisibility(View.GONE);

                // Same copy as the tool case, keeping only SYSTEM constants.
                for (ActionEnum e : ActionEnum.values()) {
                    if (e.getGroupType().equals(GroupEnum.SYSTEM)) {
                        mChoseActionBeanList.add(new ChoseActionBean(e.getGroupType(), e, e.getActionName(), e.getActionRemark(), e.getActionImg(), e.isAs(), e.isVip(), e.getAndroidOS(), e.isHasDetail()));

                    }
                }

                break;
            case 1:
                mIdSearchLayout.setVisibility(View.VISIBLE);
                // Each installed app becomes an APP_OPEN row: the app name is the action name, the
                // package name goes into the remark slot (later saved as the package in
                // DetailBean) and the app icon drawable is kept for display and for saving.
                LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
                    @Override
                    public void result(List<AppBean> list) {
                        // An empty app list adds no rows and leaves the list as built.
                        if (list.size() > 0) {
                            for (AppBean bean : list) {
                                Drawable d = bean.getAppIcon();
                                ChoseActionBean ba = new ChoseActionBean(GroupEnum.APP, ActionEnum.APP_OPEN, bean.getAppName(), bean.getPackageName(), R.drawable.app_open, false, false, Build.VERSION_CODES.O, false);
                                ba.setDrawable(d);
                                mChoseActionBeanList.add(ba);
                                // If this callback runs before the adapter is created below, the
                                // rows still show, because the adapter is built over this same
                                // list object; once it exists, each added app refreshes the view.
                                if (mObjAdapter != null) {
                                    // Passing an empty term also resets mSearchName, so any
                                    // highlight is dropped while apps are being added.
                                    mObjAdapter.setData(mChoseActionBeanList, "");
                                }
                            }
                        }

                    }
                });

                break;
        }
        // The adapter holds mChoseActionBeanList itself, not a copy, so later additions to it are
        // visible after notifyDataSetChanged.
        mObjAdapter = new ObjAdapter(mChoseActionBeanList);
        mIdListview.setAdapter(mObjAdapter);

    }


    private Handler mHandler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Closes the hosting activity after a save; mContext must be an Activity for the casts. When
     * ADSDK.mIsGDT is true it finishes at once; otherwise, when RandomUtil.getRandomNum(1, 3)
     * returns 2, it shows an ADSDK ad and finishes in the callback whatever isFinishActivity says,
     * and for any other value it finishes at once.
     */
    private void finishMethod() {
        if (ADSDK.mIsGDT) {
            ((Activity) mContext).finish();
            return;
        } else {
            if (RandomUtil.getRandomNum(1, 3) == 2) {
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinishActivity) {
                        ((Activity) mContext).finish();
                    }
                });

            } else {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Returns the bitmap behind a BitmapDrawable; the cast throws ClassCastException for any other
     * Drawable subtype, so callers must pass a BitmapDrawable.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }


    /**
     * 编写监听方法
     */
    private void setFind() {
        // Emptying the field fires onTextChanged with empty text, which restores the full list and
        // hides this button.
        mIdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdSearchEdit.setText("");
            }
        });

        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored on the fragment so getView can highlight the term in each visible row.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    if (mObjAdapter != null) {
                        // Null term: getView then skips highlighting and shows plain names.
                        mObjAdapter.setData(mChoseActionBeanList, null);
                    }
                } else {
                    mIdClear.setVisibility(View.VISIBLE);

                    // A fresh result list per keystroke; matching is a case-sensitive substring
                    // test, so searching "Cam" keeps "Camera" and drops "camera". The equals test
                    // adds nothing, since any equal name also contains the term.
                    List<ChoseActionBean> list = new ArrayList<>();


                    // When the full list is null or empty, the adapter is not updated and keeps
                    // what it shows.
                    if (mChoseActionBeanList != null && mChoseActionBeanList.size() > 0) {

                        for (ChoseActionBean bean : mChoseActionBeanList) {
                            if (bean.getActionName().contains(mSearchName) || bean.getActionName().equals(mSearchName)) {
                                list.add(bean);
                            }
                        }
                        if (mObjAdapter != null) {
                            mObjAdapter.setData(list, mSearchName);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Renders rows from whichever list it currently holds (the full list or a search result) and
     * turns a tapped row into a saved ActionBean.
     */
    private class ObjAdapter extends BaseAdapter {
        private List<ChoseActionBean> mList;

        public ObjAdapter(List<ChoseActionBean> list) {
            this.mList = list;
        }


        @Override
        public int getCount() {
            // A null list shows as zero rows rather than failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call instead of reusing convertView, so each
            // click listener is bound to the bean at this position.
            View view = View.inflate(mContext, R.layout.item_chose, null);
            ImageView id_img = view.findViewById(R.id.id_img);
            RoundedImageView id_auto_icon = view.findViewById(R.id.auto_icon);
            ImageView id_checked = view.findViewById(R.id.id_checked);
            ImageView id_unchecked = view.findViewById(R.id.id_unchecked);

            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            final ChoseActionBean choseActionBean = mList.get(position);


            // App rows show the package name under the name and load the app drawable into the
            // rounded view; all other rows hide the detail text and load the enum image resource.
            switch (choseActionBean.getActionType()) {
                case APP_OPEN:
                    id_detail.setVisibility(View.VISIBLE);
                    id_img.setVisibility(View.GONE);
                    id_auto_icon.setVisibility(View.VISIBLE);
                    id_detail.setText(choseActionBean.getActionRemark());

                    Glide.with(mContext).load(choseActionBean.getDrawable()).into(id_auto_icon);

                    break;
                default:
                    id_detail.setVisibility(View.GONE);
                    id_img.setVisibility(View.VISIBLE);
                    id_auto_icon.setVisibility(View.GONE);

                    // Glide needs a context; with none the plain image view keeps its layout
                    // default.
                    if (mContext != null) {
                        Glide.with(mContext).load(choseActionBean.getActionImg()).into(id_img);
                    }

                    break;
            }

            String name = choseActionBean.getActionName();
            // With a term, every occurrence is wrapped in a red font tag and the result parsed by
            // Html.fromHtml; for example name "Camera" with term "am" becomes "C<font
            // color='#FF0000'>am</font>era", showing "am" in red.
            if (TextUtils.isEmpty(mSearchName)) {
                id_name.setText(name);

            } else {
                id_name.setText(Html.fromHtml(name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));

            }

            if (mActionBean == null) {
                id_checked.setVisibility(View.GONE);
                id_unchecked.setVisibility(View.VISIBLE);
            } else {
                // Rows are matched to the previously chosen action by name only, so two rows with
                // the same name would both be marked.
                if (mActionBean.getActionName().equals(choseActionBean.getActionName())) {
                    id_checked.setVisibility(View.VISIBLE);
                    id_unchecked.setVisibility(View.GONE);
                } else {
                    id_checked.setVisibility(View.GONE);
                    id_unchecked.setVisibility(View.VISIBLE);

                }
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One bean per click; the dialog callbacks below capture it, so an icon picked
                    // in a dialog and the name and detail set on confirm all end up in the same
                    // object.
                    final ActionBean actionBean = new ActionBean();
                    // The type is stored as the enum constant's toString text, and the name starts
                    // as the row name, which the dialog branches later replace.
                    actionBean.setActionType(choseActionBean.getActionType() + "");

                    actionBean.setActionName(choseActionBean.getActionName());

                    switch (choseActionBean.getActionType()) {
                        case APP_OPEN:
                            // The app icon is stored as the string ImgUtil.bitmapToString produces
                            // from its bitmap, so the saved action carries its own icon.
                            Bitmap bmp = drawableToBitamp(choseActionBean.getDrawable());
                            String icon = ImgUtil.bitmapToString(bmp);
                            actionBean.setActionIcon(icon);

                            // The detail JSON carries the app name and the package name, the
                            // latter taken from the row's remark slot.
                            DetailBean detailBean = new DetailBean();
                            detailBean.setAppName(choseActionBean.getActionName());
                            detailBean.setPackName(choseActionBean.getActionRemark());
                            String js = new Gson().toJson(detailBean);
                            actionBean.setJsonDetail(js);
                            LogUtil.d(TAG, "绑定动作：" + js);
                            // App actions need no extra input and are saved directly.
                            addData(actionBean);

                            break;

                        // Asks for a URL scheme in a dialog, opens the keyboard on its text field,
                        // and saves only when the confirmed input is non-blank; cancel just
                        // dismisses.
                        case TOOL_URL_SCHEME:
                            final Dialog dialogUrlScheme = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_addaction_url_scheme);
                            final RoundedImageView imgUrlScheme = dialogUrlScheme.findViewById(R.id.id_img);
                            final EditText editTextUrlScheme = dialogUrlScheme.findViewById(R.id.editText);
                            TextView tv_cancelUrlScheme = dialogUrlScheme.findViewById(R.id.tv_cancel);
                            TextView tv_sureUrlScheme = dialogUrlScheme.findViewById(R.id.tv_sure);
                            KeyBordUtils.openKeybord(mContext, editTextUrlScheme);

                            imgUrlScheme.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A true result stores the returned string as the icon and
                                    // shows it; otherwise the callbg drawable is encoded and used.
                                    // If the image is never tapped, the bean's icon stays unset.
                                    EditImgUtils.getInstance().edit(mContext, "", 200, new OnBasicListener() {
                                        @Override
                                        public void result(boolean isSuccess, String data) {
                                            if (isSuccess) {
                                                actionBean.setActionIcon(data);
                                                ImgUtil.setIconString(imgUrlScheme, data);
                                            } else {
                                                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.callbg);
                                                String icon = ImgUtil.bitmapToString(bmp);
                                                actionBean.setActionIcon(icon);
                                                ImgUtil.setIconString(imgUrlScheme, icon);
                                            }
                                        }
                                    });
                                }
                            });

                            tv_cancelUrlScheme.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUrlScheme.dismiss();
                                }
                            });

                            tv_sureUrlScheme.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String urlScheme = editTextUrlScheme.getText().toString().trim();
                                    // Input is trimmed first, so whitespace-only text is rejected
                                    // too; the warning toast leaves the dialog open for
                                    // correction.
                                    if (TextUtils.isEmpty(urlScheme)) {
                                        ToastUtil.warning("输入不能为空！");
                                        return;
                                    }
                                    // Replaces the row name copied earlier with a prefix plus the
                                    // entered scheme.
                                    actionBean.setActionName("打开：" + urlScheme);

                                    DetailBean detailBeanUrlScheme = new DetailBean();
                                    detailBeanUrlScheme.setUrlScheme(urlScheme);
                                    String jsUrlScheme = new Gson().toJson(detailBeanUrlScheme);
                                    actionBean.setJsonDetail(jsUrlScheme);
                                    // Dismissed before addData, since addData ends by finishing
                                    // the activity.
                                    dialogUrlScheme.dismiss();
                                    addData(actionBean);
                                }
                            });
                            break;

                        // Same dialog flow as the URL scheme case, for a phone number stored as
                        // callNum in the detail JSON.
                        case TOOL_CALL:
                            final Dialog dialogCall = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_addaction_call);
                            final RoundedImageView img = dialogCall.findViewById(R.id.id_img);
                            final EditText editText = dialogCall.findViewById(R.id.editText);
                            TextView tv_cancel = dialogCall.findViewById(R.id.tv_cancel);
                            TextView tv_sure = dialogCall.findViewById(R.id.tv_sure);
                            KeyBordUtils.openKeybord(mContext, editText);

                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same icon rule as the URL scheme dialog: picked string on
                                    // success, encoded callbg drawable on failure.
                                    EditImgUtils.getInstance().edit(mContext, "", 200, new OnBasicListener() {
                                        @Override
                                        public void result(boolean isSuccess, String data) {
                                            if (isSuccess) {
                                                actionBean.setActionIcon(data);
                                                ImgUtil.setIconString(img, data);
                                            } else {
                                                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.callbg);
                                                String icon = ImgUtil.bitmapToString(bmp);
                                                actionBean.setActionIcon(icon);
                                                ImgUtil.setIconString(img, icon);
                                            }
                                        }
                                    });
                                }
                            });

                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogCall.dismiss();

                                }
                            });

                            tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String callNum = editText.getText().toString().trim();
                                    // Trimmed blank input is rejected with a warning and the
                                    // dialog stays open.
                                    if (TextUtils.isEmpty(callNum)) {
                                        ToastUtil.warning("手机号码不能为空！");
                                        return;

                                    }
                                    // The saved name becomes a prefix plus the entered number.
                                    actionBean.setActionName("呼叫：" + callNum);

                                    DetailBean detailBeanCall = new DetailBean();
                                    detailBeanCall.setCallNum(callNum);
                                    String jsCall = new Gson().toJson(detailBeanCall);
                                    actionBean.setJsonDetail(jsCall);
                                    dialogCall.dismiss();
                                    addData(actionBean);
                                }
                            });

                            break;

                        // Same dialog flow again, for a web address stored under web in the detail
                        // JSON.
                        case TOOL_WEB:
                            final Dialog dialogWeb = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_addaction_web);
                            final RoundedImageView imgWeb = dialogWeb.findViewById(R.id.id_img);
                            final EditText editTextWeb = dialogWeb.findViewById(R.id.editText);
                            TextView tv_cancelWeb = dialogWeb.findViewById(R.id.tv_cancel);
                            TextView tv_sureWeb = dialogWeb.findViewById(R.id.tv_sure);
                            KeyBordUtils.openKeybord(mContext, editTextWeb);

                            imgWeb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditImgUtils.getInstance().edit(mContext, "", 200, new OnBasicListener() {
                                        @Override
                                        public void result(boolean isSuccess, String data) {
                                            if (isSuccess) {
                                                actionBean.setActionIcon(data);
                                                ImgUtil.setIconString(imgWeb, data);
                                            } else {
                                                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.callbg);
                                                String icon = ImgUtil.bitmapToString(bmp);
                                                actionBean.setActionIcon(icon);
                                                ImgUtil.setIconString(imgWeb, icon);
                                            }
                                        }
                                    });
                                }
                            });

                            tv_cancelWeb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogWeb.dismiss();
                                }
                            });

                            tv_sureWeb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String web = editTextWeb.getText().toString().trim();
                                    // Trimmed blank input is rejected with a warning and the
                                    // dialog stays open.
                                    if (TextUtils.isEmpty(web)) {
                                        ToastUtil.warning("网址不能为空！");
                                        return;
                                    }
                                    actionBean.setActionName("打开：" + web);

                                    DetailBean detailBeanWeb = new DetailBean();
                                    detailBeanWeb.setWeb(web);
                                    String jsWeb = new Gson().toJson(detailBeanWeb);
                                    actionBean.setJsonDetail(jsWeb);
                                    dialogWeb.dismiss();
                                    addData(actionBean);

                                }
                            });

                            break;


                        // Lets the user pick a volume with a seekbar; the value is shown with a
                        // percent sign and saved as progress, both in the detail JSON and in the
                        // action name.
                        case SYSTEM_VOLUME_NUM:
                            final Dialog dialogVolume = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_addaction_volume);
                            final TextView tvProgress = dialogVolume.findViewById(R.id.tv_progress);
                            final SeekBar seekBarVolume = dialogVolume.findViewById(R.id.id_seekbar);
                            TextView tv_cancelVolume = dialogVolume.findViewById(R.id.tv_cancel);
                            TextView tv_sureVolume = dialogVolume.findViewById(R.id.tv_sure);

                            // Reset here so a value left from an earlier dialog is not reused.
                            mProgressVolume = 0;
                            seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    mProgressVolume = progress;
                                    tvProgress.setText(progress + "%");
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }
                            });

                            tv_cancelVolume.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogVolume.dismiss();

                                }
                            });

                            tv_sureVolume.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The name carries the chosen number, for example a slider at
                                    // 40 gives a name ending in 40.
                                    actionBean.setActionName("音量：" + mProgressVolume);

                                    DetailBean detailBeanVolume = new DetailBean();
                                    detailBeanVolume.setProgress(mProgressVolume);
                                    String jsVolume = new Gson().toJson(detailBeanVolume);
                                    actionBean.setJsonDetail(jsVolume);
                                    dialogVolume.dismiss();
                                    addData(actionBean);
                                }
                            });
                            break;


                        case SYSTEM_SCREEN_NUM:
                            // Reuses the volume layout for screen brightness, saving
                            // mProgressScreen in the same way.
                            final Dialog dialogScreen = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_addaction_volume);
                            final TextView tvProgressdialogScreen = dialogScreen.findViewById(R.id.tv_progress);
                            final SeekBar seekBarScreen = dialogScreen.findViewById(R.id.id_seekbar);
                            TextView tv_cancelScreen = dialogScreen.findViewById(R.id.tv_cancel);
                            TextView tv_sureScreen = dialogScreen.findViewById(R.id.tv_sure);

                            // Reset here so a value left from an earlier dialog is not reused.
                            mProgressScreen = 0;

                            seekBarScreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    mProgressScreen = progress;
                                    tvProgressdialogScreen.setText(progress + "%");
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }
                            });

                            tv_cancelScreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogScreen.dismiss();

                                }
                            });

                            tv_sureScreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The name carries the chosen number, in the same way as the
                                    // volume case.
                                    actionBean.setActionName("亮度：" + mProgressScreen);

                                    DetailBean detailBeanNum = new DetailBean();
                                    detailBeanNum.setProgress(mProgressScreen);

                                    String jsNum = new Gson().toJson(detailBeanNum);
                                    actionBean.setJsonDetail(jsNum);
                                    dialogScreen.dismiss();
                                    addData(actionBean);
                                }
                            });
                            break;

                        // Every other action type is saved right away, with only its type and row
                        // name.
                        default:
                            addData(actionBean);
                            break;
                    }


                }
            });

            return view;
        }

        /**
         * 添加数据
         *
         * @param actionBean 对象
         */
        private void addData(ActionBean actionBean) {

            // Creates the id lazily, once per fragment instance; later saves through this fragment
            // reuse the same id.
            if (TextUtils.isEmpty(mActionID)) {
                mActionID = TimeUtils.createID();
            }

            actionBean.setActionID(mActionID);
            // Stores the completed bean; every branch fills in name, detail and icon before
            // reaching this call.
            ActionBeanSqlUtil.getInstance().add(actionBean);
            this.notifyDataSetChanged();
            // Called last, so the bean is stored before the activity may be closed.
            finishMethod();
        }


        /**
         * 用于搜索功能更新数据
         *
         * @param list 搜索
         */
        public void setData(List<ChoseActionBean> list, String name) {
            // Swaps the displayed list and sets the outer fragment's search term; passing null or
            // an empty term turns off highlighting in getView.
            this.mList = list;
            BindFragmentAction.this.mSearchName = name;
            this.notifyDataSetChanged();
        }


    }
}
