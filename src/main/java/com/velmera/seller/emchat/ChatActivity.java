/*
 * Lists messages in a ListView backed by the per-buyer list from DemoDBManager, and appends new
 * ones to that same list. Because getMessages returns the live list, sent messages reappear when
 * the screen reopens for the same buyer, until closeDB clears them.
 */
package com.velmera.seller.emchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.emchat.view.EaseChatRow;

import java.util.List;

/**
 * Chat with a buyer ("userId" extra, titled with "objectUserName"): the messages sent to that
 * buyer during this sign-in, and a box to send another.
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.et_content)
    EditText etContent;

    private List<String> messages;
    private BaseAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_chat);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("objectUserName"));
        // A missing userId extra gives a null key, which HashMap accepts, so all such chats share
        // one list.
        messages = DemoDBManager.getInstance().getMessages(getIntent().getStringExtra("userId"));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id; the list only grows at its end.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when one is offered; the cast holds because this adapter only
                // ever creates EaseChatRow.
                EaseChatRow row = convertView == null ? new EaseChatRow(ChatActivity.this) : (EaseChatRow) convertView;
                row.setText(messages.get(position));
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_left, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_send:
                // Trimmed, so "  hi " is sent as "hi" and an entry of only spaces is ignored.
                String text = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    messages.add(text);
                    // Refreshes the rows, then setSelection at size minus one scrolls to the new
                    // message, for example index 3 after a fourth message.
                    adapter.notifyDataSetChanged();
                    listView.setSelection(messages.size() - 1);
                    etContent.setText("");
                }
                break;
        }
    }
}
