/*
 * Hosts a two-page pager holding the conversation list and the contacts list, with a sliding bar
 * and two labels that track the swipe. Page-scroll callbacks resize the labels and move the bar,
 * while the tab labels and the back and menu buttons drive navigation through onViewClicked.
 * Contact or group change broadcasts and chat-SDK message callbacks both end in refresh calls on
 * the two fragments held in fields. The receiver and the message listener are registered in
 * onCreate and removed in onDestroy, so the two calls must stay paired.
 */
package com.velvitor.app.ui.chat;

import android.animation.IntEvaluator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.popup.ContactsPopup;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MessageAndContactsActivity extends BaseActivity {

    /**
     * Matches the tag FragmentPagerAdapter gives the fragment it adds for page 0, so a fragment
     * restored after recreation can be found again.
     */
    private static final String TAG_MESSAGE_FRAGMENT = "android:switcher:" + R.id.viewpager + ":" + 0;
    /**
     * Same tag scheme for page 1, the contacts page.
     */
    private static final String TAG_CONTACTS_FRAGMENT = "android:switcher:" + R.id.viewpager + ":" + 1;

    @BindView(R.id.bar) View bar;
    @BindView(R.id.tv_message) TextView tvMessage;
    @BindView(R.id.tv_contacts) TextView tvContacts;
    @BindView(R.id.place_holder0) View placeHolder0;
    @BindView(R.id.place_holder) View placeHolder;
    @BindView(R.id.viewpager) ViewPager viewpager;
    /**
     * Flipped each time a drag settles on a different page than the one it started from.
     */
    private boolean isDefaultPosition = true;
    /**
     * Page index recorded when a manual drag starts, compared again once the pager goes idle.
     */
    private int currentItem = 0;

    private ConversationListFragment conversationListFragment;
    private ContactsFragment contactListFragment;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_and_contacts);
        ButterKnife.bind(this);

        initView();

        registerBroadcastReceiver();

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void initView() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
                Integer sizeSmall = 14;
                Integer sizeLarge = 18;

                IntEvaluator evaluator = new IntEvaluator();
                // Runs from 0 on the messages page to 1 on the contacts page, because only
                // positions 0 and 1 exist.
                float tag = position + positionOffset;
                // IntEvaluator returns 14 + fraction * 4, truncated, so a fraction of 0.5 gives
                // 16.
                Integer incrementSize = evaluator.evaluate(isDefaultPosition ? tag : 1 - tag, sizeSmall, sizeLarge);
                Integer decrementSize = evaluator.evaluate(isDefaultPosition ? 1 - tag : tag, sizeSmall, sizeLarge);
                // With either value of isDefaultPosition the two swaps cancel: contacts gets the
                // size for tag and messages the size for 1 - tag, so at tag 0 messages shows 18sp
                // and contacts 14sp.
                tvContacts.setTextSize(TypedValue.COMPLEX_UNIT_SP, isDefaultPosition ? incrementSize : decrementSize);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, isDefaultPosition ? decrementSize : incrementSize);

                // The distance between the two placeholder views is how far the bar travels
                // between pages; if they are 200px apart, tag 0.25 moves the bar 50px.
                int maxDistance = placeHolder.getLeft() - placeHolder0.getLeft();
                float trans = maxDistance * (position + positionOffset);
                bar.setTranslationX(trans);
            }

            @Override public void onPageSelected(int position) {

            }

            @Override public void onPageScrollStateChanged(int state) {
                //当手动滑动viewpager时
                if(state == ViewPager.SCROLL_STATE_DRAGGING) {
                    currentItem = viewpager.getCurrentItem();
                }else if(state == ViewPager.SCROLL_STATE_IDLE) {
                    //当手动滑动后的状态
                    if(currentItem !=  viewpager.getCurrentItem()) {
                        //当显示的页面切换后字体改变
                        isDefaultPosition = !isDefaultPosition;
                    }
                }

            }
        });

        // Reuse a fragment the fragment manager already restored, so the fields point at the
        // instance the pager really shows and not at a new copy.
        conversationListFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentByTag(TAG_MESSAGE_FRAGMENT);
        if(conversationListFragment == null){
            conversationListFragment = ConversationListFragment.newInstance();
        }

        contactListFragment = (ContactsFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONTACTS_FRAGMENT);
        if (contactListFragment == null) {
            contactListFragment = ContactsFragment.newInstance();
        }

        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                // Any position other than 0 returns the contacts fragment; getCount keeps
                // positions to 0 and 1.
                return position == 0 ? conversationListFragment : contactListFragment;
            }

            @Override public int getCount() {
                return 2;
            }
        });
    }

    @OnClick({R.id.image_back, R.id.tv_message, R.id.tv_contacts, R.id.image_menu})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_message:
                // The index check skips the scroll when the tab is already showing.
                if(viewpager.getCurrentItem() != 0) viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_contacts:
                if(viewpager.getCurrentItem() != 1) viewpager.setCurrentItem(1, true);
                break;
            case R.id.image_menu:
                ContactsPopup popup = new ContactsPopup(this);
                // The width is 15dp plus one pixel; at density 2 that gives 31px, so the popup
                // opens 217px left of the menu icon.
                int tenDP = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()) + 1);
                popup.showAsDropDown(v, -7 * tenDP, 0);
                break;
        }
    }

    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {
            // Both actions refresh both lists; the contacts list is refreshed only while its
            // fragment is still attached.
            @Override public void onReceive(Context context, Intent intent) {
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }

                if (contactListFragment != null && !contactListFragment.isDetached()) {
                    contactListFragment.refresh();
                }
                // The action is always one of the two in the filter, so it is not null here.
                String action = intent.getAction();
                if(action.equals("action_group_changed")) {
                    Logger.v(action);
                    // An extra log line is written only when GroupsActivity is the top activity.
                    if (EaseCommonUtils.getTopActivity(MessageAndContactsActivity.this)
                        .equals(GroupsActivity.class.getName())) {
                        Logger.v(action + true);
                    }
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Created with the activity, added to the chat manager in onCreate and removed in onDestroy.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Every incoming message goes to the notifier before the list refresh.
                DemoHelper.getInstance().getNotifier().onNewMsg(message);
            }

            if (conversationListFragment != null) {
                // runOnUiThread keeps the refresh, which touches the fragment's views, on the main
                // thread.
                runOnUiThread(() -> conversationListFragment.refresh());
            }
        }

        @Override public void onCmdMessageReceived(List<EMMessage> list) {
            if (conversationListFragment != null) {
                conversationListFragment.refresh();
            }
        }

        @Override public void onMessageRead(List<EMMessage> messages) {

        }

        @Override public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override public void onMessageRecalled(List<EMMessage> messages) {
            if (conversationListFragment != null) {
                runOnUiThread(() -> conversationListFragment.refresh());
            }
        }

        @Override public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        unregisterBroadcastReceiver();
    }
}
