/*
 * Shows nearby users from HomePresenter in a two-column grid and shows a banner over it when an
 * instant message arrives. initEvents shows the loading view, asks for the first page and
 * subscribes to MessageEvent. The presenter answers through the IHomeView callbacks, while
 * SRecyclerView pull-to-refresh and load-more call refresh and loading. yueList is the list the
 * adapter shows: load-more and refresh change it in place and then notify the adapter. update
 * hands each message to notification, which builds the banner on the UI thread.
 */
package com.zx.yueai.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.zx.im.event.MessageEvent;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseFragment;
import com.zx.yueai.bean.User;
import com.zx.yueai.im.FriendManager;
import com.zx.yueai.im.MessageFactory;
import com.zx.yueai.im.message.Message;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.util.RxBus;
import com.zx.yueai.util.rxutil2.rxjava.RxJavaUtils;
import com.zx.yueai.util.rxutil2.rxjava.task.RxUITask;
import com.zx.yueai.weight.CircleImageView;
import com.zx.yueai.weight.MultipleStatusView;
import com.zx.yueai.weight.UserChatListDialog;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView, SRecyclerView.LoadListener, Observer {


    @BindView(R.id.sr_home)
    SRecyclerView sr_home;
    @BindView(R.id.mus_home)
    MultipleStatusView mus_home;

    /**
     * Created only in setChatUserList, so setMoreChatUserList and refreshChatUserList need the
     * first page to have arrived before they use it.
     */
    private HomeListAdapter homeListAdapter;
    /**
     * Backing list handed to homeListAdapter; it is cleared and refilled in place so the adapter
     * keeps reading the same reference.
     */
    private ArrayList<User> yueList = new ArrayList<>();
    /**
     * Most recent banner, kept so that a new message can cancel it before another is shown.
     */
    private Crouton crouton;
    /**
     * The banner view and its three children are replaced on each notification and read later
     * inside the asynchronous profile callback.
     */
    private View viewTip;
    private TextView tv_mesage_title;
    private CircleImageView c_head;
    private TextView tv_mesage_content;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_layout;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initEvents() {
        // The loading state has to be set before the first page arrives, because setChatUserList
        // shows content only while the view is still loading.
        mus_home.showLoading();
        mvpPresenter.getNearUserList();
        // Once registered, update() receives each TIMMessage that MessageEvent publishes, until
        // onDestroy.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    protected void initViews(View view) {
        sr_home.setLoadListener(this);
    }


    /**
     * On the UI thread the message is converted; only a message from another user with a non-empty
     * summary leads to a profile fetch. The banner is shown only when that fetch succeeds.
     * Messages from self, messages with an empty summary, messages MessageFactory cannot convert
     * and failed fetches show nothing.
     */
    public void notification(final TIMMessage msg) {
        RxJavaUtils.doInUIThread(new RxUITask<TIMMessage>(msg) {
            @Override
            public void doInUIThread(TIMMessage result) {
                if (msg != null) {
                    // The banner layout is inflated before the message is checked, so the banner
                    // fields are replaced on every call, even when no banner follows.
                    viewTip = View.inflate(context, R.layout.custom_crouton, null);
                    c_head = viewTip.findViewById(R.id.c_head);
                    tv_mesage_title = viewTip.findViewById(R.id.tv_mesage_title);
                     tv_mesage_content = viewTip.findViewById(R.id.tv_mesage_content);
                    final Message message = MessageFactory.getMessage(msg);
                    if (message != null) {
                        if(!message.isSelf() && !TextUtils.isEmpty(message.getSummary())){
                            final String sender  = message.getSender();
                            FriendManager.getInstance().getOtherUserData(sender, new FriendManager.UserDataCallBack() {
                                @Override
                                public void onSuccess(TIMUserProfile data) {
                                    // Only one banner is visible at a time: the earlier one is
                                    // cancelled first.
                                    if(crouton != null){
                                        crouton.cancel();
                                    }
                                    // The title comes from the nickname in the message's own
                                    // sender profile, while the avatar comes from the freshly
                                    // fetched profile.
                                    String senderStr = message.getMessage().getSenderProfile().getNickName();
                                    String contentStr = message.getSummary();
                                    tv_mesage_title.setText(senderStr);
                                    tv_mesage_content.setText("消息："+contentStr);
                                    ImageLoadUtils.init(HomeFragment.this.getContext())
                                            .setUrl(data.getFaceUrl())
                                            .setImageView(c_head)
                                            .loadUrl();
                                    // The fetch may return after the fragment has been detached;
                                    // getActivity is then null and the banner is skipped.
                                    FragmentActivity activity = getActivity();
                                    if(activity !=null ) {
                                        // Lets the main activity recount unread messages when a
                                        // new one arrives.
                                        if(activity instanceof MainActivity){
                                            ((MainActivity)activity).getUnreadMessageNum();
                                        }
                                        // The banner is attached inside the view with id mus_home,
                                        // not at the top of the activity.
                                        crouton = Crouton.make(activity, viewTip, R.id.mus_home);
                                        viewTip.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping the banner opens a one-to-one chat with
                                                // the sender.
                                                ChatImActivity.navToChat(context,sender , TIMConversationType.C2C);
                                            }
                                        });
                                        crouton.show();
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });

                        }
                    }
                }
            }
        });
    }

    @Override
    public void setChatUserList(ArrayList<User> chatUserList) {
        yueList.clear();
        yueList.addAll(chatUserList);
        // Content is shown only when getViewStatus() returns STATUS_LOADING. Any other status
        // shows the empty view.
        if (mus_home.getViewStatus() == MultipleStatusView.STATUS_LOADING) {
            mus_home.showContent();
        } else {
            mus_home.showEmpty();
        }
        // A new adapter and a two-column grid are built each time a first page arrives, replacing
        // any earlier adapter.
        homeListAdapter = new HomeListAdapter(getContext(), yueList);
        sr_home.setLayoutManager(new GridLayoutManager(context,2));
        sr_home.setAdapter(homeListAdapter);
    }

    /**
     * The greeting dialog appears 1500 ms after the greeting list arrives.
     */
    @Override
    public void setRemainChatList(final ArrayList<User> results) {
        /**启动一个延时器，延时执行*/
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs its task on its own background thread, so the dialog is created
                // through post on the thread of mus_home.
                mus_home.post(new Runnable() {
                    @Override
                    public void run() {
                        UserChatListDialog userChatListDialog = new UserChatListDialog(context);
                        userChatListDialog.setCancelable(false);
                        userChatListDialog.setChatUserInfoList(results);
                        userChatListDialog.showDialog();
                    }
                });
            }
        }, 1500);
    }

    @Override
    public void setEmptyView() {
        mus_home.showEmpty();
    }

    /**
     * Users whose id is already shown are removed from results first, so results.size() is the
     * number actually appended. For example, 10 fetched with 2 already shown leaves 8 appended,
     * and the last 8 rows of the adapter's count are notified.
     */
    @Override
    public void setMoreChatUserList(List<User> results) {
        if (results != null) {
            checkSameData(results);
            yueList.addAll(results);
            homeListAdapter.notifyItemRangeInserted(homeListAdapter.getItemCount() - results.size(), results.size());
            sr_home.loadingComplete();
        }
    }


    @Override
    public void loadNoMoreUser() {
        sr_home.loadNoMoreData();
    }

    /**
     * Unlike load-more, a refresh does no duplicate check: the whole list is replaced with the new
     * results.
     */
    @Override
    public void refreshChatUserList(List<User> results) {
        yueList.clear();
        yueList.addAll(results);
        homeListAdapter.notifyDataSetChanged();
        sr_home.refreshComplete();
    }

    /**
     * A failed request may be either a refresh or a load-more, so both indicators are ended.
     */
    @Override
    public void loadComplete() {
        sr_home.refreshComplete();
        sr_home.loadingComplete();
    }

    /**
     * Pull-to-refresh restarts paging at page 1 through the presenter.
     */
    @Override
    public void refresh() {
        mvpPresenter.refreshNearUsers();
    }

    /**
     * Load-more asks the presenter for the next page; the result comes back as
     * setMoreChatUserList, loadNoMoreUser or loadComplete.
     */
    @Override
    public void loading() {
        mvpPresenter.loadMoreUsers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops message delivery to this fragment after it is destroyed.
        MessageEvent.getInstance().deleteObserver(this);
        RxBus.getInstance().unregisterAll();
    }

    /**
     * Changes the caller's list in place, removing each user whose id matches any user in yueList.
     * After a removal, i-- keeps the index on the element that shifted into slot i. For example,
     * with result ids [5,7,9] and 7 shown, 7 is removed at i=1 and the loop then checks 9 at i=1.
     * Duplicates inside results alone are kept.
     */
    public void checkSameData(List<User> results) {
        for (int i = 0; i < results.size(); i++) {
            User user = results.get(i);
            for (int j = 0; j < yueList.size(); j++) {
                if (user.getId() == yueList.get(j).getId()) {
                    results.remove(i);
                    i--;
                    break;
                }
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if(observable instanceof MessageEvent){
            if(data instanceof TIMMessage){
                TIMMessage msg = (TIMMessage) data;
                if (msg != null ) {
                    notification(msg);
                }
            }
        }
    }
}
