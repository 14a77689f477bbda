/*
 * Edits a group name received in the "groupName" extra and returns it to the caller. The name
 * lives in an observable field exposed to the data-binding layout. The save button and the
 * keyboard's done action both run the same non-empty check before returning the name with
 * RESULT_OK.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityModifyGroupNameBinding;

public class ModifyGroupNameActivity extends BaseActivity {

    /**
     * Holds the current name; onResult reads it directly to build the result.
     */
    public final ObservableField<String> groupName = new ObservableField<>();
    private ActivityModifyGroupNameBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_group_name);
        // The activity itself is the binding's data, which lets the layout reach groupName and the
        // click and editor handlers.
        binding.setData(this);

        String group = getIntent().getStringExtra("groupName");
        groupName.set(group);
        if(!TextUtils.isEmpty(group)) {
            // Posted so the cursor lands after the last character only once the bound text is in
            // the field; "ab" puts it at index 2.
            binding.editGroupName.post(() -> binding.editGroupName.setSelection(group.length()));
        }
    }

    /**
     * 点击了软键盘完成按钮
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isAction = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if(checkGroupName()) {
                onResult();
            }
            // The done action is reported as handled even when the check fails, so the toast shows
            // and the screen stays open.
            isAction = true;
        }
        return isAction;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                if(checkGroupName()) {
                    onResult();
                }
                break;
        }
    }

    private boolean checkGroupName() {
        boolean correct = true;
        // A null or empty name is rejected with a toast.
        if (TextUtils.isEmpty(groupName.get())) {
            toast("请输入群名称");
            correct = false;
        }
        return correct;
    }

    private void onResult() {
        Intent intent = new Intent();
        // The caller reads the new name from the same "groupName" key used for input.
        intent.putExtra("groupName", groupName.get());
        setResult(RESULT_OK, intent);
        finish();
    }
}
