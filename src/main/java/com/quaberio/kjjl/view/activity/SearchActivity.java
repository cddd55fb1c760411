/*
 * Lets the user type or pick a search keyword, then opens SearchListActivity with that keyword in
 * the "search" extra and "video" or "liveStream" in the "class" extra. initData selects the video
 * type, sends the hot-keyword request and shows the stored history; later, onSuccess fills the hot
 * grid from the reply and onFail hides it. Searches from the keyboard, the button or the hot grid
 * are saved by saveSearchKeyword into the "searchlist" list in SpUtils. showSearchRecords, the
 * record click handler and the clear handler read that list or remove it. The searchType field,
 * switched by the two tab titles, picks the "class" extra for every launch except hot-keyword
 * clicks.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.SearchRecordAdapter;
import com.quaberio.kjjl.adapter.StringListAdapter2;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.GetHotSearchHttpParam;
import com.quaberio.kjjl.bean.resp.SearchHotResult;
import com.quaberio.kjjl.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_back)
    ImageView search_back;
    @BindView(R.id.search_frame)
    EditText search_frame;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.search_first_title)
    TextView search_first_title;
    @BindView(R.id.search_second_title)
    TextView search_second_title;
    @BindView(R.id.search_first_bottom_line)
    View search_first_bottom_line;
    @BindView(R.id.search_second_bottom_line)
    View search_second_bottom_line;
    @BindView(R.id.search_content)
    RelativeLayout search_content;
    @BindView(R.id.search_hot_text)
    TextView search_hot_text;
    @BindView(R.id.search_hot)
    GridView search_hot;
    @BindView(R.id.search_record_text)
    TextView search_record_text;
    @BindView(R.id.search_records)
    ListView search_records;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.clear_search)
    TextView clear_search;
    /**
     * Kept so onSuccess can match the reply's command against the request this activity sent.
     */
    private GetHotSearchHttpParam hotSearchParam;
    /**
     * 10001 after initData or the first tab, 10002 after the second tab; any value other than
     * 10001 sends "liveStream".
     */
    private int searchType;
    /**
     * Course names from the hot-search reply, appended by onSuccess. setSearch_hot indexes into
     * this list by grid position, and the grid shows its first entries in the same order, so the
     * positions match.
     */
    private List<String> hotKeywords = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        search_frame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // An empty box only warns, and nothing is saved or launched. Text of only
                    // spaces does not count as empty and is searched as typed.
                    if (search_frame.getText().toString().equals("")) {
                        showWarning("请输入搜索内容");
                    } else {
                        // Saved before the launch, as in the search button path, but unlike that
                        // path the record list is not refreshed here.
                        saveSearchKeyword(search_frame.getText().toString());
                        Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                        if (searchType == 10001) {
                            intent.putExtra("class", "video");
                        } else {
                            intent.putExtra("class", "liveStream");
                        }
                        intent.putExtra("search", search_frame.getText().toString());
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores the keyword in the "searchlist" preference list. When no list is stored yet, a new
     * one-item list is written; otherwise the stored list is read back, changed and written again.
     */
    private void saveSearchKeyword(String searchKeyword) {
        if (SpUtils.getList(this, "searchlist") == null) {
            List<String> strings = new ArrayList<>();
            strings.add(searchKeyword);
            SpUtils.putList(SearchActivity.this, "searchlist", strings);
        } else {
            List<String> strings = SpUtils.getList(this, "searchlist");
            // Appends the keyword once, unless it is stored already
            boolean flag = true;
            for (int i = 0; i < strings.size(); i++) {
                if (flag && !strings.contains(searchKeyword)) {
                    strings.add(searchKeyword);
                    SpUtils.putList(SearchActivity.this, "searchlist", strings);
                    // Flipping the flag stops further adds and writes in this loop, so each call
                    // makes at most one append and one write.
                    flag = !flag;
                }
            }
        }
    }

    /**
     * Sends the hot-search request; the reply arrives later through onSuccess or onFail, matched
     * by this param's command.
     */
    private void requestHotSearch() {
        hotSearchParam = new GetHotSearchHttpParam();
        httpManager.doPostHttp(hotSearchParam);
    }

    /**
     * Shows the history list, its title, the divider and the clear button only when a list is
     * stored; with no stored list these views are left as they are. The list is read again from
     * SpUtils at each use.
     */
    private void showSearchRecords() {
        if (SpUtils.getList(this, "searchlist") != null) {
            if (SpUtils.getList(this, "searchlist").size() <= 5) {
                SearchRecordAdapter searchRecordAdapter = new SearchRecordAdapter(SpUtils.getList(this, "searchlist"), this);
                search_records.setAdapter(searchRecordAdapter);
                search_record_text.setVisibility(View.VISIBLE);
                search_records.setVisibility(View.VISIBLE);
                clear_search.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                // Only the last five records are shown
                SearchRecordAdapter searchRecordAdapter = new SearchRecordAdapter(SpUtils.getList(this, "searchlist").subList
                        (SpUtils.getList(this, "searchlist").size() - 5, SpUtils.getList(this, "searchlist").size()), this);
                // New keywords are appended at the end, so this slice holds the newest five; with
                // 8 stored records the adapter gets subList(3, 8).
                search_records.setAdapter(searchRecordAdapter);
                search_record_text.setVisibility(View.VISIBLE);
                search_records.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                clear_search.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        searchType = 10001;
        // The hot request runs asynchronously, so history is shown at once while the grid waits
        // for onSuccess.
        requestHotSearch();
        showSearchRecords();
    }

    /**
     * One handler serves five views; the search box case does nothing, but its clicks still pass
     * through here.
     */
    @OnClick({R.id.search_back, R.id.search_frame, R.id.search_btn, R.id.search_first_title, R.id.search_second_title})
    public void setView(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                // finish does not return at once, so the keyboard is still hidden afterwards,
                // using the decor view's window token.
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            case R.id.search_frame:
                break;
            case R.id.search_btn:
                if (search_frame.getText().toString().equals("")) {
                    showWarning("请输入搜索内容");
                } else {
                    saveSearchKeyword(search_frame.getText().toString());
                    Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                    if (searchType == 10001) {
                        intent.putExtra("class", "video");
                    } else {
                        intent.putExtra("class", "liveStream");
                    }
                    intent.putExtra("search", search_frame.getText().toString());
                    startActivity(intent);
                    // Rebuilds the history adapter so the keyword just saved is listed when the
                    // user comes back.
                    showSearchRecords();

                }
                break;
            case R.id.search_first_title:
                // Switching tabs changes only later launches; result screens that are already open
                // stay as they are.
                searchType = 10001;
                search_frame.setHint("搜视频课");
                search_first_bottom_line.setVisibility(View.VISIBLE);
                search_second_bottom_line.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_second_title:
                searchType = 10002;
                search_frame.setHint("搜直播");
                search_first_bottom_line.setVisibility(View.INVISIBLE);
                search_second_bottom_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.clear_search)
    public void setClear_search() {
        // Removes the stored list and hides all four history views; they appear again once a
        // keyword is saved and showSearchRecords runs.
        SpUtils.remove(this, "searchlist");
        search_record_text.setVisibility(View.GONE);
        search_records.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        clear_search.setVisibility(View.GONE);
    }

    @OnItemClick(R.id.search_records)
    public void setSearch_records(int position) {
        Intent intent = new Intent(this, SearchListActivity.class);
        if (searchType == 10001) {
            intent.putExtra("class", "video");
        } else {
            intent.putExtra("class", "liveStream");
        }
        // The position maps into the same slice that showSearchRecords gives the adapter: with 8
        // stored records, position 0 reads stored index 3.
        if (SpUtils.getList(this, "searchlist").size() <= 5) {
            intent.putExtra("search", SpUtils.getList(this, "searchlist").get(position));
        } else {
            intent.putExtra("search", SpUtils.getList(this, "searchlist").subList
                    (SpUtils.getList(this, "searchlist").size() - 5, SpUtils.getList(this, "searchlist").size()).get(position));
        }
        startActivity(intent);
    }

    /**
     * Hot keywords are course names, so they search the video courses whichever tab is chosen.
     */
    @OnItemClick(R.id.search_hot)
    public void setSearch_hot(int position) {
        Intent intent = new Intent(this, SearchListActivity.class);
        intent.putExtra("class", "video");
        intent.putExtra("search", hotKeywords.get(position));
        startActivity(intent);
        // The keyword is saved after the launch, but the history view is not rebuilt here, so it
        // changes only at the next showSearchRecords call.
        saveSearchKeyword(hotKeywords.get(position));
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // Only the hot-search reply is handled here; any other command goes to the base class
        // alone.
        if (command == hotSearchParam.getCommand()) {
            SearchHotResult searchHotResult = JSON.parseObject(result, SearchHotResult.class);
            // Each course name in the video data is appended to the names already held, so a
            // repeated reply adds to the earlier ones.
            for (int i = 0; i < searchHotResult.getVideoData().size(); i++) {
                hotKeywords.add(searchHotResult.getVideoData().get(i).getCourseName());
            }
            // At most six keywords are shown: with 9 names the adapter gets subList(0, 6), and
            // with 4 it gets the whole list.
            StringListAdapter2 adapter2 = new StringListAdapter2(hotKeywords.size() > 6 ? hotKeywords.subList(0, 6) : hotKeywords, this);
            search_hot.setAdapter(adapter2);
        }
    }

    @Override
    public void onFail(int command, String message) {
        super.onFail(command, message);
        // Any failed request hides the hot section whatever its command, since the hot-search
        // request is the only one this screen sends.
        search_hot_text.setVisibility(View.GONE);
        search_hot.setVisibility(View.GONE);
    }
}
