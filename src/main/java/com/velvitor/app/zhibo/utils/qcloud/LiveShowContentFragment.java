/*
 * Runs the chat panel of a live room. It lists chat entries, sends typed text and gifts, and works
 * with a presenter that saves chats and loads chat history and the gift catalogue. The host must
 * call setType before any user input, because the int type picks the room id and the "0" or "1"
 * type sent with each request, which bottom controls show and how the list scrolls. Outgoing
 * messages go to the presenter and, through the sendMessage listener, to the host. Local echoes
 * and presenter results share one ArrayList read by the adapter, and refreshList redraws it after
 * each change.
 */
package com.velvitor.app.zhibo.utils.qcloud;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.bean.PresentBean;
import com.velvitor.app.dialog.LiwuDialog;
import com.velvitor.app.presenter.LiveFragmentConstart;
import com.velvitor.app.presenter.LiveFragmentPresenter;
import com.velvitor.app.presenter.sendMessage;
import com.velvitor.app.ui.zhibo.SayAndListenActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.model.ChatEntity;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail:直播间聊天面板Fragment
 */
public class LiveShowContentFragment extends BaseFragment implements LiveFragmentConstart.LiveFragmentView {
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsgItems;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_liwu)
    ImageView ivLiwu;
    @BindView(R.id.iv_yuyin)
    ImageView iv_yuyin;
    private ChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list shared with the adapter; every change must be followed by refreshList, or the
     * adapter is not notified.
     */
    private ArrayList<ChatEntity> mArrayListChatEntity;
    private Unbinder unbinder;
    private sendMessage listener;
    private LiveFragmentConstart.LiveFragmentPresent presenter;
    private Context context;
    private LiwuDialog liwuDialog;
    private List<PresentBean> presentList;
    private String followUserid;
    /**
     * Room kind set by the host through setType; 19 and 17 have their own branches below, and the
     * default 0 takes the other path.
     */
    public int type;

    public static final int TextMessage = 0;
    /**
     * Chat type codes passed with outgoing messages; locally echoed gifts use 2 instead.
     */
    public static final int PresenterMessage = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the dialog created there already exists; it asks
        // the gift dialog to reload the user's money each time the fragment resumes.
        liwuDialog.getMyMoney();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The created presenter is not kept here; the presenter field is filled only when
        // setPresenter is called, which also starts loading gifts.
        new LiveFragmentPresenter((FragmentActivity) context, this);
        initView();
        liwuDialog = new LiwuDialog(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        liwuDialog.onDestory();
    }

    private void initView() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The text is trimmed, so input of only spaces counts as empty and gets the
                    // toast.
                    String chatContent = etInput.getText().toString().trim();
                    if (TextUtils.isEmpty(chatContent)) {
                        ToastUtil.showShortToast("请输入要发送的内容");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("chatcontent", chatContent);
                        // For type 19 the chat goes to the followed room with type "1" and is
                        // echoed locally under the user's nickname; otherwise it goes to this
                        // user's own room number with type "0" and goes to the host listener, with
                        // no local entry.
                        if (type == 19) {
                            map.put("liveroomid", followUserid);
                            map.put("type", "1");
                            String userName = AccountHelper.getUserNick(context);
                            refreshTextListView(userName, chatContent, TextMessage);
                        } else {
                            map.put("liveroomid", MySelfInfo.getInstance().getMyRoomNum() + "");
                            map.put("type", "0");
                            if (listener != null) {
                                listener.sendInputMessage(chatContent, TextMessage);
                            }
                        }
                        // Saved on both paths; the input box is cleared only when the presenter
                        // reports success through chatSuccess.
                        presenter.saveLuboAndLiveChat(map);
                    }
                    hideSoftKeyBoard();
                }
                // Returning false lets the editor's default handling for the action run too.
                return false;
            }
        });
        mArrayListChatEntity = new ArrayList<>();
        // The adapter gets the same list instance, so changes to mArrayListChatEntity reach it
        // without handing it a new list.
        mChatMsgListAdapter = new ChatMsgListAdapter(context, mListViewMsgItems,
                mArrayListChatEntity);
        mListViewMsgItems.setAdapter(mChatMsgListAdapter);
    }

    @OnClick({R.id.iv_liwu, R.id.iv_yuyin})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_yuyin://语音
                // Opens the voice screen for the followed room with the current type.
                SayAndListenActivity.start(context, followUserid, 0, type);
                break;
            case R.id.iv_liwu://礼物
                // presentList stays null until resultPresentList delivers the catalogue, so the
                // dialog opens only once gifts are loaded.
                if (presentList != null) {//为空表示网络连接失败
                    String liveType;
                    // Same mapping as getChatList: type 19 sends "1", any other type "0".
                    if (type == 19) {
                        liveType = "1";
                    } else {
                        liveType = "0";
                    }
                    liwuDialog.initViewPager(presentList, liveType);
                    liwuDialog.setListener(new LiwuDialog.OnclickListener() {
                        @Override
                        public void resultPic(PresentBean entity) {
                            int giftNum = entity.getGiftNum();//礼物数量
                            entity.getGiftid();//礼物ID
                            String giftName = entity.getGiftname();//礼物名称
                            String giftPic = entity.getGiftpic();//礼物图片
                            String userNick = AccountHelper.getUserNick(getActivity());
                            String userPic = AccountHelper.getHeadPicPath(getActivity());
                            // The gift is packed as JSON so one string carries it through
                            // sendInputMessage and into refreshTextListView(String, int), which
                            // reads these same keys.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userName", userNick);
                                jsonObject.put("userPic", userPic);
                                jsonObject.put("giftName", giftName);
                                jsonObject.put("giftPic", giftPic);
                                jsonObject.put("giftCount", giftNum);
                                String message = jsonObject.toString();
                                // The local echo with type 2 happens only when a host listener is
                                // set, but the success toast and the dismissal happen either way.
                                if (listener != null) {
                                    listener.sendInputMessage(message, PresenterMessage);
                                    refreshTextListView(message, 2);
                                }
                                ToastUtil.showShortToast("赠送成功");
                                liwuDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    liwuDialog.show();
                } else {
                    ToastUtil.showShortToast("网络异常，请稍后...");
                }
                break;
        }
    }

    public void clearOldData() {
        // Empties the backing list without notifying the adapter; the list shows the change on the
        // next refreshList.
        if (mArrayListChatEntity != null)
            mArrayListChatEntity.clear();
    }

    public void refreshTextListView(String message, int type) {
        String userName = "";
        String userPic = "";
        String giftName = "";
        String giftPic = "";
        String giftCount = "";
        try {
            // getString throws on the first missing key, so the fields after it keep their empty
            // defaults; invalid JSON leaves them all empty, yet an entry is still added.
            JSONObject jsonObject = new JSONObject(message);
            userName = jsonObject.getString("userName");
            userPic = jsonObject.getString("userPic");
            giftName = jsonObject.getString("giftName");
            giftPic = jsonObject.getString("giftPic");
            giftCount = jsonObject.getString("giftCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatEntity entity = new ChatEntity();
        // The gift name becomes the chat content, and the count and picture are each copied into a
        // spare field as well.
        entity.setGrpSendName(userName);
        entity.setGiftCount(giftCount);
        entity.setSpare3(giftCount);
        entity.setGiftPic(giftPic);
        entity.setSpare2(giftPic);
        entity.setUserpic(userPic);
        entity.setChatcontent(giftName);
        entity.setType(type);
        entity.setChattype(type);
        mArrayListChatEntity.add(entity);
        refreshList();
    }

    /**
     * Used for text entries; it sets the nickname, where gift entries set the group sender name.
     */
    public void refreshTextListView(String userName, String contentText, int type) {
        ChatEntity entity = new ChatEntity();
        entity.setUsernick(userName);
        entity.setChatcontent(contentText);
        entity.setType(type);
        entity.setChattype(type);
        mArrayListChatEntity.add(entity);
        refreshList();
    }

    public void setListener(sendMessage listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(LiveFragmentConstart.LiveFragmentPresent presenter) {
        this.presenter = presenter;
        // Gift loading starts as soon as the presenter is connected, and the result lands in
        // resultPresentList.
        presenter.getPresentData();
    }

    @Override
    public void resultPresentList(List<PresentBean> list) {
        presentList = list;
    }

    @Override
    public void chatSuccess() {
        etInput.setText("");
    }

    @Override
    public void resultChatList(List<ChatEntity> list) {
        // Replaces every local entry, echoed messages included, with the list from the presenter.
        mArrayListChatEntity.clear();
        mArrayListChatEntity.addAll(list);
        refreshList();
    }

    public void setBottomVisibile(int type) {
        // Type 17 shows the input bar without the gift button, 19 without the voice button;
        // nothing here sets a button back to visible, so a call with 17 and then one with 19
        // leaves both buttons gone.
        if (type == 17) {
            ll_bottom.setVisibility(View.VISIBLE);
            ivLiwu.setVisibility(View.GONE);
        } else if (type == 19) {
            ll_bottom.setVisibility(View.VISIBLE);
            iv_yuyin.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    private void refreshList() {
        mChatMsgListAdapter.notifyDataSetChanged();
        if (mListViewMsgItems.getVisibility() != View.VISIBLE) {
            mListViewMsgItems.setVisibility(View.VISIBLE);
        }
        // With more than one row, types 19, 17 and 1 jump to the newest entry at the bottom (5
        // rows select position 4), and other types go back to the top; a single row is not
        // scrolled.
        if (mListViewMsgItems.getCount() > 1) {
            if (type == 19 || type == 17 || type == 1) {
                mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
            } else {
                mListViewMsgItems.setSelection(0);
            }
        }
    }

    /**
     * Stores the room for later chat and voice actions, then asks the presenter for history, which
     * arrives in resultChatList; type must already be set, since it picks the "0" or "1" sent.
     */
    public void getChatList(String followUserid) {
        this.followUserid = followUserid;
        String liveType = "0";
        if (type == 19) {
            liveType = "1";
        }
        Map<String, String> map = ParamMap.newInstance()
                .put("token", MyApp.getInstance().getToken())
                .put("id", followUserid)
                .put("type", liveType)
                .generate();
        presenter.getChatList(map);
    }

    /**
     * Must run before getChatList and any user input, because both fields decide where chats and
     * requests go.
     */
    public void setType(String followUserid, int type) {
        this.followUserid = followUserid;
        this.type = type;
    }
}
