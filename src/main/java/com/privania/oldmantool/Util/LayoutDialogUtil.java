/*
 * Builds and shows dialogs from layouts: a bottom menu that reports the tapped row index, a text
 * input that returns the trimmed text, and a two-button confirmation that returns true or false.
 * Each dialog is shown by createDailog before its views are filled and wired, and every button
 * dismisses the dialog first. Instance methods are reached through the eager singleton, while
 * createDailog and showSureDialog are static.
 */
package com.privania.oldmantool.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privania.oldmantool.R;

import java.util.List;

/**
 * 各种弹窗
 */
public class LayoutDialogUtil {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * 用布局创建并显示弹窗
     */
    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        // findViewById on the dialog works only after this content is set.
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * 底部菜单，点击后返回菜单的位置
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menuBeans, final OnMenuClickListener listener, boolean canceledOnTouchOutside) {
        final Dialog dialog = createDailog(context, R.layout.dialog_menu);
        // Moves the already shown window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        LinearLayout menuList = dialog.findViewById(R.id.id_menu_list);
        for (int i = 0; i < menuBeans.size(); i++) {
            // Each row captures its own copy of the index, so the third row reports 2.
            final int position = i;
            View item = View.inflate(context, R.layout.item_menu, null);
            ((ImageView) item.findViewById(R.id.id_img)).setImageResource(menuBeans.get(i).img);
            ((TextView) item.findViewById(R.id.id_name)).setText(menuBeans.get(i).name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means that a dialog opened by the listener becomes the
                    // newest one on screen.
                    dialog.dismiss();
                    listener.click(position);
                }
            });
            menuList.addView(item);
        }
    }

    /**
     * 输入弹窗，确定后返回输入的内容
     */
    public void edit(Context context, int inputType, String title, String hint, String value, final EditMethod editMethod) {
        final Dialog dialog = createDailog(context, R.layout.dialog_edit);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText editText = dialog.findViewById(R.id.editText);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is trimmed, so all-blank input reaches editMethod as an empty string;
                // cancel dismisses without calling it.
                editMethod.edit(editText.getText().toString().trim());
            }
        });
    }

    /**
     * 确认弹窗：右边的按钮返回true，左边的返回false
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel, boolean isWarn, String cancelText, String sureText, final OnResultClickListener listener) {
        final Dialog dialog = createDailog(context, R.layout.dialog_sure);
        // With false, neither back nor a touch outside closes the dialog. With true, closing that
        // way calls no listener.
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        cancel.setText(cancelText);
        // When hidden, the cancel button takes no space and only the true result can come from a
        // button.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        sure.setText(sureText);
        if (isWarn) {
            sure.setTextColor(Color.RED);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(false);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    /**
     * The outer class reads img and name directly, which Java allows for a nested class's private
     * fields.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private Object tag;

        public MenuBean(int img, String name, Object tag) {
            this.img = img;
            this.name = name;
            this.tag = tag;
        }
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
