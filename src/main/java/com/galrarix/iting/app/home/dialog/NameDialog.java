/*
 * Edits a nickname in a full-screen dialog and hands the trimmed result to the caller's
 * OnClickListener. The field opens holding the given name and takes focus. A text watcher cuts
 * input back whenever JavaUtil.getTextChatLength reports more than 12. The confirm button rejects
 * blank input with a toast, and otherwise calls choose and dismisses.
 */
package com.galrarix.iting.app.home.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.galrarix.iting.R;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.manger.BaseDialog;
import com.galrarix.iting.util.JavaUtil;

public class NameDialog extends BaseDialog {
    private EditText editText;

    private String name;

    private Activity mContext;
    private OnClickListener clickListener;

    public NameDialog(Activity ctx, String name, OnClickListener clickListener) {
        super(ctx, R.style.RC_Dialog_Fullscreen, true);
        this.mContext = ctx;
        this.name = name;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard appears so the buttons stay visible.
        // STATE_HIDDEN keeps the keyboard closed on open even though the field requests focus
        // below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.dialog_edit_name);
        initView();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.dialog_et_edit_name);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setText(name);
        findViewById(R.id.dialog_et_edit_name_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the text is trimmed first, input made only of spaces counts as empty; a
                // toast is shown and the dialog stays open.
                if (clickListener != null && editText.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(mContext, "昵称不能为空");
                    return;
                }
                // The listener receives the trimmed text, e.g. "  abc " arrives as "abc".
                clickListener.choose(editText.getText().toString().trim());
                dismiss();
            }
        });
        findViewById(R.id.dialog_et_edit_name_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                // Once the limit is passed, this removes the character just before the cursor
                // through the selection end, writes the text back and puts the cursor at the old
                // selection end.
                if (JavaUtil.getTextChatLength(s.toString()) > 12) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText fires this watcher again, which repeats the check on the shortened
                    // text and deletes again only if it is still over the limit.
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Callback that receives the confirmed, trimmed nickname.
     */
    public interface OnClickListener {
        public void choose(String name);
    }
}
