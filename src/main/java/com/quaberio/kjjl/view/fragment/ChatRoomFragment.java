/*
 * Shows a live chat room. Once a sticky event carries the room data, it connects to the RongIM
 * service with the logged-in user's token, joins the room and shows the input panel. Incoming chat
 * events arrive through a Handler registered with ChatManager; message contents are appended to
 * the adapter, and two rejection codes show a toast. Typed text is sent only when the stored
 * "speak" preference is set and not "0". Tearing down the view unregisters from EventBus, leaves
 * the room, and then drops the Handler in either quit callback.
 */
package com.quaberio.kjjl.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.livechat.ChatAdapter;
import com.quaberio.kjjl.livechat.ChatListView;
import com.quaberio.kjjl.livechat.ChatManager;
import com.quaberio.kjjl.livechat.InputPanel;
import com.quaberio.kjjl.util.LogUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomFragment extends Fragment implements Handler.Callback {

    private String roomId;

    private InputPanel inputPanel;
    private ChatAdapter chatAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment, and dispatches to
     * handleMessage.
     */
    private Handler handler = new Handler(this);
    private Activity activity;
    ChatListView chatListView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so getRoomData can read the logged-in user's token.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room, container, false);
        initViews(view);
        // The handler is registered here and removed only from the quit-room callbacks in
        // onDestroyView.
        ChatManager.addEventHandler(handler);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Sticky, so room data posted before this view registered is still delivered; each delivery
     * connects again and replaces the connection status listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRoomData(SectionLiveData.DataBean dataBean){
        RongIMClient.connect(LoginUtil.getLoginUser(activity).getRongToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String userId) {
                LogUtils.info("聊天室已连接:" + userId);
                // The room id is taken only once the connection succeeds, so joining is chained
                // inside this callback.
                roomId = dataBean.getChatRoomId()+"";
                joinChatRoom(roomId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                String msg = "" + errorCode;
            }
        });
        // Only logs; CONNECTED is matched by comparing status values.
        RongIMClient.setConnectionStatusListener(status -> {
            if (status.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()){
                LogUtils.info("连接成功");
            }else {
                LogUtils.info("连接失败:"+status.getMessage());
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        // Both what 0 and what 1 carry a MessageContent in obj. What -1 carries a code in arg1:
        // only 23408 and 23409 produce a toast, and other codes are ignored.
        switch (message.what) {
            case 0:
            case 1:
                MessageContent messageContent = (MessageContent) message.obj;
                chatAdapter.addMessage(messageContent);
                break;
            case -1:
                int resId = message.arg1;
                if (resId == 23408) {
                    Toast.makeText(getActivity(), "抱歉，您已被禁言！", Toast.LENGTH_SHORT).show();
                } else if (resId == 23409) {
                    Toast.makeText(getActivity(), "抱歉，您已被踢出！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every message, including ones that match no case; returning false lets the
        // Handler's own handleMessage run after this callback.
        chatAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The handler stays registered until the quit finishes, so events arriving meanwhile still
        // reach handleMessage.
        ChatManager.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatManager.removeEventHandler(handler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatManager.removeEventHandler(handler);
                String msg = "" + errorCode;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the root view focus each time the fragment resumes; the view exists here because
        // it lives between onCreateView and onDestroyView.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    private void initViews(View view) {
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        chatListView = (ChatListView) view.findViewById(R.id.chat_listview);
        // The adapter is created here and is filled only by handleMessage.
        chatListView.setAdapter(chatAdapter = new ChatAdapter());
        inputPanel = (InputPanel) view.findViewById(2131296909);
        inputPanel.setPanelListener(data -> {
            // The "speak" preference gates sending. Empty or absent asks the user to log in again,
            // "0" blocks with a muted notice, and any other value lets non-empty text through as a
            // TextMessage.
            if (SpUtils.getString("speak", "") != null && !SpUtils.getString("speak", "").equals("")) {
                if (SpUtils.getString("speak", "").equals("0")) {
                    ToastUtil.showToast(getActivity(),"您已被禁言，不能发送消息");
                } else {
                    if (data.length() > 0) {
                        ChatManager.sendMessage(TextMessage.obtain(data));
                    } else {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                ToastUtil.showToast(getActivity(), "无法发送信息，请重新登录");
            }

        });
    }

    /**
     * Single retry after a failed join: on failure it only hides the input panel and schedules no
     * further attempt.
     */
    private void retryJoinRoom(final String roomId) {
        ChatManager.joinChatRoom(roomId, 20, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                inputPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                inputPanel.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void joinChatRoom(String roomId) {
        ChatManager.joinChatRoom(roomId, 20, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                LogUtils.info("已进入聊天室:" + roomId);
                inputPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.error("joinChatRoom>>" + errorCode);
                inputPanel.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), "正在进入聊天室...", Toast.LENGTH_SHORT).show();
                // Schedules one retry 5000 ms later through retryJoinRoom.
                new Handler().postDelayed(() -> retryJoinRoom(roomId), 5000);
            }
        });
    }
}
