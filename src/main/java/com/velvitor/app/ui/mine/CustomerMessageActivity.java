/*
 * Hosts either the customer-service conversation list or the left-message list in one container,
 * chosen by the int "type" extra, which defaults to 3. initView sets the title from the same
 * extra. onCreate then puts ConversationListFragment, with a "ke_fu" argument of "1", in the
 * container for 3, or LeaveMsgFragment for 4. Any other value leaves both the container and the
 * title unset. Each fragment is first looked up by its tag, so one already held by the fragment
 * manager is reused rather than added twice.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.fragment.LeaveMsgFragment;
import com.velvitor.app.ui.chat.ConversationListFragment;
import com.nevermore.oceans.widget.TopBar;

public class CustomerMessageActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;

    /**
     * Tags are the fragments' simple class names, used both to find them and to add them.
     */
    private static final String TAG_MESSAGE_FRAGMENT = ConversationListFragment.class.getSimpleName();
    private static final String TAG_LIUYAN_FRAGMENT = LeaveMsgFragment.class.getSimpleName();
    private ConversationListFragment conversationListFragment;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_message);
        ButterKnife.bind(this);
        initView();
        int type1 = getIntent().getIntExtra("type", 3);
        if (type1 == 3) {
            conversationListFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentByTag(TAG_MESSAGE_FRAGMENT);
            if (conversationListFragment == null) {
                conversationListFragment = ConversationListFragment.newInstance();
            }
            Bundle bundle = new Bundle();
            bundle.putString("ke_fu", "1");
            conversationListFragment.setArguments(bundle);
            // replace removes whatever is in the container; commitAllowingStateLoss lets the
            // commit go through even after the activity's state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, conversationListFragment,
                    TAG_MESSAGE_FRAGMENT).commitAllowingStateLoss();
        } else if (type1 == 4) {
            LeaveMsgFragment fragment = (LeaveMsgFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIUYAN_FRAGMENT);
            if (fragment == null) {
                fragment = new LeaveMsgFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment,
                    TAG_LIUYAN_FRAGMENT).commitAllowingStateLoss();
        }
    }

    private void initView() {
        // Stored in a field, but this method is its only reader.
        type = getIntent().getIntExtra("type", 3);
        if (type == 3) {
            topBar.setCenterText("客服消息");
        } else if (type == 4) {
            topBar.setCenterText("留言消息");
        }


    }

}
