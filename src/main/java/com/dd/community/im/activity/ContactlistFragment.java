/*
 * Shows the signed-in user's IM contacts as a sorted list headed by a new-friends entry, and lets
 * the user open a chat, delete a contact or blacklist one. Contacts come from the application's
 * shared contact map via getContactList. An id is cut out of each username, the ids are joined and
 * sent to the server, and the reply fills myFriendMap, which the adapter shares for display names.
 * Deleting takes two steps: onContextItemSelected stores the contact and asks the server, and only
 * on success does removeHandler call deleteImUser to remove it from the IM service and local
 * storage. The list is reloaded in onResume, after any child screen returns, and when an
 * "im.contact.changes" broadcast arrives.
 */
package com.dd.community.im.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.findfriend.FindFriendDetailActivity;
import com.dd.community.im.adapter.ContactAdapter;
import com.dd.community.im.db.InviteMessgeDao;
import com.dd.community.im.db.UserDao;
import com.dd.community.im.domain.User;
import com.dd.community.im.widget.Sidebar;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DeleteFriendRequest;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 联系人列表
 *
 */
public class ContactlistFragment extends BaseViewActivity implements View.OnClickListener {
    private InputMethodManager inputMethodManager;
    private ListView listView;
    private Sidebar sidebar;
    private boolean hidden;
    private List<User> contactList;
    private ContactAdapter adapter;
    private MenuItem currentItem;
    /**
     * Contact chosen for deletion; set in onContextItemSelected and read by deleteImUser once the
     * server confirms.
     */
    private User pendingDeleteUser;

    private ImageButton mBack;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.fragment_contact_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.menu_next:
                Intent intent=new Intent(this,FindFriendDetailActivity.class);
                // Request code 1005; like every other code, its return is handled in
                // onActivityResult by reloading the list.
                startActivityForResult(intent,1005);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        listView = (ListView) findViewById(R.id.list);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);
        contactList = new ArrayList<User>();
        // Must exist before the adapter is built, since this same map instance is handed to
        // ContactAdapter and later refilled by cRHandler.
        myFriendMap = new HashMap<String, FriendCircleBean>();
        // 获取设置contactlist
        getContactList();

        //标题
        mBack = (ImageButton) findViewById(R.id.menu_back);
        mBack.setBackgroundResource(R.drawable.back);
        mBack.setOnClickListener(this);

        TextView mTitle = (TextView) findViewById(R.id.menu_title);
        mTitle.setText(R.string.contactList_title);

        TextView mNext = (TextView) findViewById(R.id.menu_next);
        mNext.setBackgroundResource(R.drawable.add);
        mNext.setVisibility(View.VISIBLE);
        mNext.setOnClickListener(this);

        String userStr="";
        // Starts at 1 to skip the new-friends entry that getContactList puts at index 0. Each id
        // is the part of the username after the first 'x' with its first two characters dropped,
        // e.g. "ax99123" gives "123". Ids are comma-joined with no trailing comma, so ids 101 and
        // 102 give "101,102".
        for(int i=1;i<contactList.size();i++){
            User u=contactList.get(i);
            String tempName=u.getUsername();
            if(i==contactList.size()-1){
                userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length());
            }else{
                userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length())+",";
            }
        }

        // The server reply arrives later on cRHandler, so until then the adapter shows contacts
        // without the looked-up details.
        getUserinfo(userStr);
        adapter = new ContactAdapter(this, R.layout.row_contact, contactList,sidebar,myFriendMap);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String username = adapter.getItem(position).getUsername();
                if ("item_new_friends".equals(username)) {
                    // 进入申请与通知页面
                    User user = CommunityApplication.getInstance().getContactList().get("item_new_friends");
                    user.setUnreadMsgCount(0);
                    startActivityForResult(new Intent(ContactlistFragment.this, NewFriendsMsgActivity.class),1002);
                } else if (!"item_groups".equals(username)) {
                   String userName = adapter.getItem(position).getUsername();
                   // Same id derivation as in the loops; this is the key under which cRHandler
                   // stored this contact's server details.
                   String key = userName.split("x")[1].substring(2,userName.split("x")[1].length());
                    Intent t = new Intent(ContactlistFragment.this, ChatActivity.class);
                    t.putExtra("userId", userName);
                    FriendCircleBean friend = myFriendMap.get(key);
                    // Falls back to the IM username when no details for this id have arrived.
                    t.putExtra("userName", friend != null ? friend.getNickname() : userName);
                    startActivityForResult(t,1004);

                }
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on touch unless the window's soft input mode is the hidden
                // state; returning false lets the list still scroll and handle clicks.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        // Long-pressing a row opens the menu built in onCreateContextMenu and handled in
        // onContextItemSelected.
        registerForContextMenu(listView);
        // Paired with the unregisterReceiver call in onDestroy.
        registerBoradcastReceiver();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code and result code, including a cancelled return, so the list
        // and server details are reloaded after any child screen closes.
        getContactList();
        String userStr="";
        for(int i=1;i<contactList.size();i++){
            User u=contactList.get(i);
            String tempName=u.getUsername();
            if(i==contactList.size()-1){
                userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length());
            }else{
                userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length())+",";
            }
        }

        getUserinfo(userStr);
        adapter.notifyDataSetChanged();

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getUserinfo(String userIds) {
        // A blank id string, meaning no contacts besides the new-friends entry, sends no request
        // and leaves myFriendMap as it was.
        if (!StringUtils.isBlank(userIds)) {
            UserInfoMuchRequest request = new UserInfoMuchRequest();

            request.setCommcode(DataManager.getIntance(this).getCommcode());
            request.setPhone(DataManager.getIntance(this).getPhone());
            // Both phone and userid are set from the stored phone number.
            request.setUserid(DataManager.getIntance(this).getPhone());
            request.setUserids(userIds);
            HttpConn.getIntance().getUserInfos_syn(cRHandler, request);
        }
    }

    private void deleteFriend(String otherId) {
        DeleteFriendRequest request = new DeleteFriendRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        request.setOtherid(otherId);
        // The reply goes to removeHandler, which performs the IM-side deletion only on success.
        HttpConn.getIntance().deleteFindFriendReq(removeHandler, request);
    }

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The new-friends row at position 0 gets no delete or blacklist menu.
        if (((AdapterView.AdapterContextMenuInfo) menuInfo).position > 0) {
            getMenuInflater().inflate(R.menu.context_contact_list, menu);
        }
    }

    /**
     * The contact comes from pendingDeleteUser, which onContextItemSelected stores before the server
     * request. This must run only after that contact has been set.
     */
    private void deleteImUser() {
        final User tobeDeleteUser = pendingDeleteUser;
        int index = contactList.indexOf(tobeDeleteUser);
        // 删除此联系人
        deleteContact(tobeDeleteUser, index);
        // 删除相关的邀请消息
        InviteMessgeDao dao = new InviteMessgeDao(this);
        dao.deleteMessage(tobeDeleteUser.getUsername());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_contact) {
            // The chosen contact is kept so deleteImUser deletes it once the server reply comes back.
            currentItem = item;

            final User tobeDeleteUser = adapter.getItem(((AdapterView.AdapterContextMenuInfo) currentItem.getMenuInfo()).position);
            pendingDeleteUser = tobeDeleteUser;

            String imUserName = tobeDeleteUser.getUsername();
            Log.i("deleteFriend:", imUserName);
            // The server is asked with the derived id; the contact stays in the list until
            // removeHandler receives MSG_OK_1.
            String otherId = imUserName.split("x")[1].substring(2,imUserName.split("x")[1].length());
            deleteFriend(otherId);
            return true;
        } else if (item.getItemId() == R.id.add_to_blacklist) {
            // Blacklisting goes straight to the IM service; no server request is made and the
            // contact stays in the list.
            User user = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
            moveToBlacklist(user.getUsername());
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads contacts each time the screen comes to the front, including right after
        // onCreate.
        refresh();
    }

    public void deleteContact(final User tobeDeleteUser, int index) {
        final ProgressDialog pd = new ProgressDialog(ContactlistFragment.this);
        pd.setMessage("正在删除...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The IM and database calls run off the UI thread; refresh can be called from here because
        // it posts its work with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 删除此联系人
                    EMContactManager.getInstance().deleteContact(tobeDeleteUser.getUsername());
                    // 删除本地保存的联系人
                    UserDao dao = new UserDao(ContactlistFragment.this);
                    dao.deleteContact(tobeDeleteUser.getUsername());
                    // getContactList reads this shared map, so removing the key is what makes the
                    // row disappear on refresh.
                    CommunityApplication.getInstance().getContactList().remove(tobeDeleteUser.getUsername());
                    pd.dismiss();
                    refresh();
                } catch (Exception e) {
                    // Even when the IM deletion throws, the local record and map entry are still
                    // removed and the list refreshed, followed by a toast with the error message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // 删除本地保存的联系人
                            UserDao dao = new UserDao(ContactlistFragment.this);
                            dao.deleteContact(tobeDeleteUser.getUsername());
                            CommunityApplication.getInstance().getContactList().remove(tobeDeleteUser.getUsername());
                            pd.dismiss();
                            refresh();
                            Toast.makeText(ContactlistFragment.this, "删除失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        }).start();

    }

    private void moveToBlacklist(final String username) {
        final ProgressDialog pd = new ProgressDialog(ContactlistFragment.this);
        pd.setMessage("正在移入黑名单...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 加入到黑名单
                    EMContactManager.getInstance().addUserToBlackList(username, true);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(ContactlistFragment.this, "移入黑名单成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(ContactlistFragment.this, "移入黑名单失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();
    }

    public void refresh() {
        try {
            // Posting to the UI thread lets worker threads call refresh, as deleteContact does.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getContactList();
                    String userStr="";
                    for(int i=1;i<contactList.size();i++){
                        User u=contactList.get(i);
                        String tempName=u.getUsername();
                        if(i==contactList.size()-1){
                            userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length());
                        }else{
                            userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length())+",";
                        }
                    }
                    // An empty id string means only the new-friends entry is listed, so only the
                    // redraw is needed.
                    if(StringUtils.isEmpty(userStr)){
                        adapter.notifyDataSetChanged();
                    }else{
                        getUserinfo(userStr);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        Log.i("注册广播","registerBoradcastReceiver");
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("im.contact.changes");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("注册广播onReceive",":"+action);
            // Any broadcast with this action reloads the list and re-requests server details.
            if (action.equals("im.contact.changes")) {
                Log.i("refresh",":"+action);
                refresh();
            }
        }
    };



    /**
     * 获取联系人列表，过滤掉新朋友和群聊项并排序
     */
    private void getContactList() {
        // The list is refilled in place rather than replaced, keeping the same instance that was
        // passed to the adapter.
        contactList.clear();
        Map<String, User> users = CommunityApplication.getInstance().getContactList();
        if(users !=null) {
            Iterator<Map.Entry<String, User>> iterator = users.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, User> entry = iterator.next();
                // The two special entries are dropped here so they are not sorted among real
                // contacts.
                if (!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups")) {
                    contactList.add(entry.getValue());
                }
            }
            Collections.sort(contactList, new Comparator<User>() {

                @Override
                public int compare(User lhs, User rhs) {
                    // String.compareTo orders by character code, so "a10" sorts before "a9" and
                    // upper case before lower case.
                    return lhs.getUsername().compareTo(rhs.getUsername());
                }
            });
            // The new-friends entry is put back at index 0, which the id loops skip and
            // onCreateContextMenu keeps free of the delete menu. The groups entry is left out
            // entirely.
            contactList.add(0, users.get("item_new_friends"));
        }
    }

    /**
     * Server details keyed by the userid in the reply and matched against ids derived from
     * usernames; shared with the adapter.
     */
    private Map<String, FriendCircleBean> myFriendMap;



    private Handler cRHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    CircleDynamicResponse resp = (CircleDynamicResponse) msg.obj;
                    List<FriendCircleBean> list = resp.getList();

                    // Cleared before refilling so details of contacts no longer returned do not
                    // linger.
                    myFriendMap.clear();
                    for (int i = 0; i < list.size(); i++) {
                        FriendCircleBean bean = list.get(i);
                        myFriendMap.put(bean.getUserid(), bean);
                    }
                    Log.i("myFriendMapmyFriendMap:",myFriendMap.size()+"':::");

                    adapter.notifyDataSetChanged();

                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, ContactlistFragment.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private Handler removeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    // Only a successful server delete removes the contact from the IM service and
                    // local storage; on error the list is left as it was and the message is shown.
                    deleteImUser();
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, ContactlistFragment.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
}
