/*
 * Shows saved ActionBeans in a two-column grid on a swipe-capable RecyclerView, with one extra
 * trailing cell that opens FloatEditActivity to add a new action. Tapping a cell runs its action
 * through DoActionUtils. Each cell's more button opens a bottom menu to rename, change the icon,
 * send a desktop shortcut or delete. Every edit is saved through ActionBeanSqlUtil and then
 * redrawn with notifyDataSetChanged. Drag reordering goes through sortData, which swaps entries in
 * mList and stores new sort numbers. mList is the state shared by all of these, and it is replaced
 * wholesale by setData and after a delete.
 */
package com.privania.oldmantool.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.privania.oldmantool.Aciton.DoActionUtils;
import com.privania.oldmantool.Aciton.EditImgUtils;
import com.privania.oldmantool.Aciton.FloatEditActivity;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.R;
import com.privania.oldmantool.Util.ImgUtil;
import com.privania.oldmantool.Util.LayoutDialogUtil;
import com.privania.oldmantool.Util.ShortCutUtils;
import com.privania.oldmantool.Util.ToastUtil;
import com.privania.oldmantool.inteface.OnBasicListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter {


    private static final String TAG = "ActionAdapter";
    private Context mContext;
    /**
     * List indices 0..size-1 map straight to adapter positions, and position size is kept for the
     * add cell.
     */
    private List<ActionBean> mList;
    private Intent mIntent;

    SwipeMenuRecyclerView mIdGridview;

    public ActionAdapter(Context context, SwipeMenuRecyclerView gridView, List<ActionBean> list) {
        this.mContext = context;
        this.mIdGridview = gridView;
        this.mList = list;
        // Must run after mIdGridview is assigned, because initGridView dereferences it.
        initGridView();
    }

    private void initGridView() {
        // Two columns per row; the anonymous subclass keeps vertical scrolling on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdGridview.setLayoutManager(gridLayoutManager);
        // Swipe and long-press drag are both turned off here, though the move listener below is
        // still registered.
        mIdGridview.setItemViewSwipeEnabled(false);
        mIdGridview.setLongPressDragEnabled(false);
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                int fromPosition = srcViewHolder.getAdapterPosition();
                int toPosition = targetViewHolder.getAdapterPosition();
                // Positions come straight from the holders; if either one is the add cell at index
                // size, Collections.swap throws, and sortData's catch leaves the list unchanged.
                sortData(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcViewHolder) {
                srcViewHolder.getAdapterPosition();
            }
        };
        mIdGridview.setLongPressDragEnabled(false);
        mIdGridview.setOnItemMoveListener(mItemMoveListener);
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout holds both the action cell and the add cell, and bingView decides which half
        // is visible.
        return new AutoViewHolder(View.inflate(mContext, R.layout.item_auto_gridview, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bingView(holder, position);
    }

    private void bingView(RecyclerView.ViewHolder holder, int position) {
        final AutoViewHolder mHolder = (AutoViewHolder) holder;
        // 最后一项为添加按钮
        if (position == mList.size()) {
            // Both branches set visibility explicitly because a recycled holder may still carry
            // the other cell's state.
            mHolder.addLayout.setVisibility(View.VISIBLE);
            mHolder.mainLayout.setVisibility(View.GONE);
            mHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mContext, FloatEditActivity.class);
                    mContext.startActivity(mIntent);
                }
            });
        } else {
            mHolder.addLayout.setVisibility(View.GONE);
            mHolder.mainLayout.setVisibility(View.VISIBLE);
            // Captured as final so each listener below acts on the bean bound at this moment, not
            // on whatever the holder shows later.
            final ActionBean actionBean = mList.get(position);
            mHolder.name.setText(actionBean.getActionName());
            ImgUtil.setAutoIcon(mHolder.img, mHolder.imgIcon, actionBean);
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoActionUtils.getInstance().doActionBean(mContext, actionBean, mHolder.img);
                }
            });
            mHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(actionBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the add cell, so an empty list still shows a single cell: size 0 gives
        // count 1, with position 0 being the add button.
        return mList.size() + 1;
    }

    private class AutoViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        RoundedImageView imgIcon;
        TextView name;
        ImageView more;
        LinearLayout mainLayout;
        RelativeLayout addLayout;

        public AutoViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.id_img);
            imgIcon = itemView.findViewById(R.id.auto_icon_photo);
            name = itemView.findViewById(R.id.id_name);
            more = itemView.findViewById(R.id.id_more);
            addLayout = itemView.findViewById(R.id.id_add_layout);
            mainLayout = itemView.findViewById(R.id.id_main_layout);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists; the add cell is told apart by position instead.
        return 0;
    }


    /**
     * Swaps rather than shifts, which matches a drag step between neighbours: [A,B,C] with (1,2)
     * becomes [A,C,B]. Sort numbers are then rewritten to follow the new order and saved.
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            // 直接交换两个位置数据。
            Collections.swap(mList, fromPosition, toPosition);
            // 刷新UI。
            notifyItemMoved(fromPosition, toPosition);
            for (int i = 0; i < mList.size(); i++) {
                // Sort numbers follow list index, so after the example swap A keeps 0, C gets 1
                // and B gets 2.
                mList.get(i).setSortNum(i);
                ActionBeanSqlUtil.getInstance().addList(mList);
            }
        } catch (Exception e) {
            // Exceptions from the swap or the save are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every cell.
     */
    public void setData(List<ActionBean> list, String keyword) {
        this.mList = list;
        notifyDataSetChanged();
    }

    private void showMoreDialog(final ActionBean actionBean) {
        // Entries are matched by index in click below (0 rename, 1 icon, 2 desktop, 3 delete), so
        // reordering these adds means reordering the switch cases too.
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "重新命名", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_photo, "修改图标", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送桌面", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除动作", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        LayoutDialogUtil.getInstance().edit(mContext, 1, "重命名", "请输入", actionBean.getActionName(), new LayoutDialogUtil.EditMethod() {
                            @Override
                            public void edit(String keyword) {
                                // Blank input leaves the name unchanged. actionBean is the same
                                // object held in mList, so the refresh shows the new name without
                                // reloading.
                                if (!TextUtils.isEmpty(keyword)) {
                                    actionBean.setActionName(keyword);
                                    ActionBeanSqlUtil.getInstance().add(actionBean);
                                    ToastUtil.success("修改成功！");
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 1:
                        EditImgUtils.getInstance().edit(mContext, "", 200, new OnBasicListener() {
                            @Override
                            public void result(boolean success, String result) {
                                if (success) {
                                    // The result string is stored on the bean as-is; the desktop
                                    // branch later decodes it with ImgUtil.stringToBitMap.
                                    actionBean.setActionIcon(result);
                                    ActionBeanSqlUtil.getInstance().add(actionBean);
                                    ToastUtil.success("修改成功！");
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 2:
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示","发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n" +
                                "2.找到权限管理>>\n" +
                                "3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                // A true result adds the shortcut; otherwise the app's settings
                                // page is opened so the shortcut permission can be granted.
                                if (isSure) {
                                    String icon = actionBean.getActionIcon();
                                    // Falls back to a shortcut without a bitmap when the icon is
                                    // empty or cannot be decoded.
                                    if (!TextUtils.isEmpty(icon)) {
                                        Bitmap bitmap = ImgUtil.stringToBitMap(icon);
                                        if (bitmap != null) {
                                            // The cast requires the adapter to be built with an
                                            // Activity context; an application context would throw
                                            // ClassCastException here.
                                            ShortCutUtils.addShortcut((Activity) mContext, actionBean.getActionName(), actionBean.getActionID(), bitmap);
                                        } else {
                                            ShortCutUtils.addShortcut((Activity) mContext, actionBean.getActionName(), actionBean.getActionID());
                                        }
                                    } else {
                                        ShortCutUtils.addShortcut((Activity) mContext, actionBean.getActionName(), actionBean.getActionID());
                                    }
                                    ToastUtil.success("发送成功！");
                                } else {
                                    gotoSettingByPackName(mContext, mContext.getPackageName());
                                }
                            }
                        });
                        break;
                    case 3:
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "删除后不可恢复\n您确定要删除:" + actionBean.getActionName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    ActionBeanSqlUtil.getInstance().delByID(actionBean.getActionID());
                                    ToastUtil.success("删除成功！");
                                    // Reloads everything from storage instead of removing one
                                    // entry, so afterwards mList is the list returned by
                                    // searchAll, not the one the caller passed in.
                                    mList = ActionBeanSqlUtil.getInstance().searchAll();
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }
            }
        }, false);
    }

    /**
     * Opens the system app-details screen for pkgName; a failure to start the activity is printed
     * and swallowed.
     */
    public void gotoSettingByPackName(Context context, String pkgName) {
        try {
            final Intent intent = new Intent();
            // NEW_TASK allows starting the activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // From API 9 on, the public details action is used with a package: URI such as
                // package:pkgName.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", pkgName, null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                // Older releases reach the settings component by class name and pass the package
                // as an extra.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName",
                        pkgName);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
