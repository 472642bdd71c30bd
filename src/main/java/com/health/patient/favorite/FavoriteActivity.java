/*
 * Shows the user's favorites as a paged list that loads more on pull-up, with a keyword search and
 * one of two page modes read from the launching intent. In normal mode a tap opens the item's
 * detail page and a long press offers deletion. In select mode taps toggle up to nine items, and
 * the title button returns them as JSON strings in the result intent. Requests go through the
 * presenter. The FavoriteView callbacks append each page to the full list or the search list,
 * whichever is active, re-apply selection flags and refill the adapter. Page numbers are kept per
 * list and rolled back through a reflected method when a query fails after a load-more.
 */
package com.health.patient.favorite;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.favorite.bean.Favorite;
import com.health.patient.favorite.bean.FavoriteModel;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;
import com.seldafen.widget.MyDialogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class FavoriteActivity extends PatientBaseActivity implements FavoriteView,TextWatcher,AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener,PullToRefreshBase.OnRefreshListener2,View.OnClickListener{

    /**
     * Set only by loadMoreFavorite, to SubApplicationPage, and invoked reflectively by
     * callFailLoadMethod; it is null until the first load-more, so failures before that roll
     * nothing back.
     */
    protected Method failCallMethod;  //加载失败要调用的方法,
    private static final String TAG = FavoriteActivity.class.getSimpleName();
    /**
     * Page mode from the intent's page_mode extra: 0 is normal browsing, 1 is selection. It is
     * read once in onCreate and decides the listeners, the adapter type and the title button.
     */
    private int FAVORITE_PAGE_MODE = 0;
    /**
     * Which list is active: NORMAL_MODE pairs mList with mPageIndex, SEARCH_MODE pairs mSearchList
     * with mSearchPageIndex. The search button sets search, and emptying the search text sets
     * normal.
     */
    private int OPERATION_MODE_TYPE = 0;
    /**
     * Trimmed search text, updated on every edit and sent as the keyword of each query.
     */
    private String mSeachrKey = "";
    /**
     * Page numbers start at 1 and are kept separately for the normal and search lists; mPageNum is
     * the page size sent with every query.
     */
    public int mPageIndex = 1;
    public int mPageNum = CommonConstantDef.DEFAULT_PAGE_SIZE;
    public int mSearchPageIndex = 1;

    /**
     * Passed to the statistics reports and then reset to the current time after each send or
     * delete click; it is 0 until the first such click.
     */
    private long mLastTime;
    private static final int NORMAL_MODE = 0;
    private static final int SEARCH_MODE = 1;
    /**
     * 设置最大可选检测报告数
     */
    private static final int SENE_MAX_REPORT = 9;
    /**
     * Built in onCreate after the views and lists exist; every query and delete goes through it.
     */
    private FavoritePresenter mFavoritePresenter;
    /**
     * Favorites picked in select mode, in pick order and never more than SENE_MAX_REPORT. contains
     * and remove on it rely on Favorite's equals.
     */
    private ArrayList<Favorite> mChooseList;
    private ArrayList<Favorite> mList;
    private ArrayList<Favorite> mSearchList;
    private ListView mListView;
    /**
     * Item whose delete request was confirmed. refreshDeleteFavoriteSuccess clears it; a failed
     * delete leaves it set.
     */
    private Favorite mCurrentDeleteFavorite;
    private TextView mTipTextView;
    private Dialog mDeleteDialog;

    @Bind(R.id.favorites)
    PullToRefreshListView favorites;

    private FavoriteAdapter mFavoriteAdapter;
    /**
     * Last parsed page response. It is null before the first success or when the answer had no
     * data object, and its empty_desc feeds the prompt.
     */
    private FavoriteModel mFavoriteModel;

    @Bind(R.id.prompt)
    TextView prompt;
    @Bind(R.id.prompt_panel)
    LinearLayout prompt_panel;
    @Bind(com.seldafen.R.id.search_favorite)
    ExEditText search_favorite;
    @Bind(com.seldafen.R.id.search)
    TextView search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Must follow setContentView so that the @Bind fields can be found in the inflated layout.
        ButterKnife.bind(this);
        // Without extras the page stays in normal mode (0).
        if (getIntent() != null && getIntent().getExtras() != null) {
            FAVORITE_PAGE_MODE = getIntent().getExtras().getInt("page_mode", NORMAL_MODE);
        }
        Logger.d(TAG, "FAVORITE_PAGE_MODE: " + FAVORITE_PAGE_MODE);
        initTitle();
        initView();
        initList();
        // Created after initView and initList because the answers it delivers fill the lists and
        // the adapter.
        mFavoritePresenter = new FavoritePresenterImpl(this,this);
        // First query: empty keyword, page 1 of the normal list, with the loading view shown.
        syncFavorite(mSeachrKey, true);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_health_record, backClickListener);
        initTitleActionBtn();
    }

    private void initTitleActionBtn() {
        // 选择模式
        if (FAVORITE_PAGE_MODE == 1) {
            String action = getString(com.xbcx.library.R.string.send);
            // The button starts disabled (second argument false); changeTitleActionBtn later
            // updates its text and enabled state as items are picked.
            overrideTitleActionBtn(action, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Reports with the previous click time, then stamps the current one.
                StatisticsUtils.reportViewSendReportIMSend(FavoriteActivity.this, mLastTime);
                mLastTime = System.currentTimeMillis();


                ArrayList<String> contents = new ArrayList<>();
                // Builds one JSON string per chosen favorite, in pick order.
                for (Favorite f: mChooseList) {
                    String type = null;
                    switch (f.getTarget_type()) {
                        case 1:
                            type = getString(R.string.favorite_type_jiancha);
                            break;
                        case 2:
                            type = getString(R.string.favorite_type_jianyan);
                            break;
                        case 3:
                            type = getString(R.string.favorite_type_tijian);
                            break;
                    }

                    // Keeps only the text before the first space, e.g. "abc 12:00" becomes "abc";
                    // an empty time, or one without a space, passes through unchanged.
                    String time = f.getTarget_create_time();
                    if (!TextUtils.isEmpty(time)) {
                        int space = time.indexOf(" ");
                        if (space >= 0) {
                            time = time.substring(0,space);
                        }
                    }

                    // new JSONObject(true) makes fastjson keep insertion order, so the keys come
                    // out in the order they are put below.
                    JSONObject content = new JSONObject(true);
                    content.put("detail_url", f.getDetail_url());
                    content.put("target_create_time", time);
                    content.put("target_name", f.getTarget_name());
                    content.put("target_type_desc", f.getTarget_type_desc());
                    contents.add(content.toJSONString());
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("favorite_list", contents);
                intent.putExtras(bundle);
                // The strings travel under favorite_list with RESULT_OK, and the activity closes.
                setResult(RESULT_OK,intent);
                finish();
                }
            });
        }
    }

    /**
     * Acts only in select mode. With 0 chosen it shows the plain send text and disables the
     * button; otherwise it fills the favoirte_send format with the count and the maximum, e.g. 3
     * and 9.
     */
    private void changeTitleActionBtn(int send_count) {
        if (FAVORITE_PAGE_MODE == 1) {
            String action = getString(com.xbcx.library.R.string.send);
            if (send_count != 0) {
                action = String.format(getString(R.string.favoirte_send), send_count, SENE_MAX_REPORT);
            }
            overrideTitleActionBtn(action, (send_count > 0), null);
        }
    }

    private void initView() {
        search_favorite.addTextChangedListener(this);
        search.setOnClickListener(this);
        // Only pull-from-end is enabled, so loading the next page through onPullUpToRefresh is the
        // one refresh path; pull-down only logs.
        favorites.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        favorites.setOnRefreshListener(this);
        mListView = favorites.getRefreshableView();
        mListView.setOnItemClickListener(this);
        // Long press, which leads to deletion, is wired only in normal mode.
        if (FAVORITE_PAGE_MODE == NORMAL_MODE){
            mListView.setOnItemLongClickListener(this);
        }
        // The adapter gets the page mode so that each item view is built for browsing or for
        // selection.
        mFavoriteAdapter = new FavoriteAdapter(this, FAVORITE_PAGE_MODE);
        mListView.setAdapter(mFavoriteAdapter);
    }

    private void initList() {
        mList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        mChooseList = new ArrayList<>();
    }

    /**
     * Asks for the active list's current page (see getPageIndex) with mPageNum items per page.
     */
    private void syncFavorite(String keyword, boolean display_progress) {
        mFavoritePresenter.queryFavorate(keyword, getPageIndex(), mPageNum, display_progress);
    }

    private void deleteFavoriteById(int id, boolean display_progress) {
        mFavoritePresenter.deleteFavorate(id, display_progress);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshFavoriteSuccess(String result) {
        Logger.d(TAG,"refreshFavoriteSuccess: result: " + result);
        // Stops the pull-up indicator before parsing, so it ends even when the body holds no
        // usable data.
        favorites.onRefreshComplete();
        // A missing data object gives a null model, which skips the fill but still updates the
        // prompt below.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        mFavoriteModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(),FavoriteModel.class);
        if(mFavoriteModel == null || mFavoriteModel.getFavorate_array() == null) {
            Log.e(TAG, "refreshNews, invalid news array result = " + result);
        } else {
            fillFavoriteList();
        }
        // Visibility is recomputed even when nothing was added, so an empty first page shows the
        // prompt.
        showFavoritList(mFavoriteModel);
    }

    /**
     * Page 1 replaces the active list and later pages append to it; e.g. after pages 1 and 2 of
     * size N, mList holds up to 2N items. mergeFavorite then re-applies selection flags before the
     * adapter is refilled from that list.
     */
    private void fillFavoriteList() {
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            if(mPageIndex == 1){
                mList.clear();
            }
            mList.addAll(mFavoriteModel.getFavorate_array());
            mergeFavorite();
            mFavoriteAdapter.alertData(mList);
        } else if (SEARCH_MODE == OPERATION_MODE_TYPE) {
            if(mSearchPageIndex == 1){
                mSearchList.clear();
            }
            mSearchList.addAll(mFavoriteModel.getFavorate_array());
            mergeFavorite();
            mFavoriteAdapter.alertData(mSearchList);
        }
    }

    /**
     * When the active list is empty, the panel shows the server's empty text (none before a
     * readable answer) in place of the list. Otherwise the list is shown.
     */
    private void showFavoritList(FavoriteModel model) {
        ArrayList<Favorite> activeList;
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            activeList = mList;
        } else {
            activeList = mSearchList;
        }
        if (activeList.isEmpty()) {
            if (model == null || TextUtils.isEmpty(model.getEmpty_desc())) {
                prompt.setText("");
            } else {
                prompt.setText(model.getEmpty_desc());
            }
            prompt_panel.setVisibility(View.VISIBLE);
            favorites.setVisibility(View.GONE);
        } else {
            prompt_panel.setVisibility(View.GONE);
            favorites.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshFavoriteFailure(String error) {
        Logger.d(TAG,"refreshFavoriteFailure: error: " + error);
        favorites.onRefreshComplete();
        // Invokes failCallMethod if it is set, which decrements the active page index (never below
        // 1) so that the next pull-up asks for the same page again.
        callFailLoadMethod();
        // Shows the message passed up from the failed request.
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshDeleteFavoriteSuccess(String result) {
        Logger.d(TAG,"refreshDeleteFavoriteSuccess: result: " + result);
        // Removes the deleted item from both lists, since it may sit in either, but refreshes the
        // adapter only from the active one. A null mCurrentDeleteFavorite makes this a no-op with
        // no toast.
        if (mCurrentDeleteFavorite != null) {
            if(!mList.isEmpty()) {
                mList.remove(mCurrentDeleteFavorite);
                if (OPERATION_MODE_TYPE == NORMAL_MODE) {
                    mFavoriteAdapter.alertData(mList);
                }
            }
            if (!mSearchList.isEmpty()) {
                mSearchList.remove(mCurrentDeleteFavorite);
                if (SEARCH_MODE == OPERATION_MODE_TYPE) {
                    mergeFavorite();
                    mFavoriteAdapter.alertData(mSearchList);
                }
            }
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_delete_success);
            // Cleared so that a later mergeFavorite in normal mode has no pending item to remove.
            mCurrentDeleteFavorite = null;
        }
    }

    @Override
    public void refreshDeleteFavoriteFailure(String error) {
        Logger.d(TAG,"refreshDeleteFavoriteFailure: error: " + error);
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.d(TAG,"afterTextChanged s: " + s.toString());
        mSeachrKey = s.toString().trim();
        // Emptied text switches back to the normal list at once, without a new query. Any other
        // text clears the search results and hands the adapter that empty list;
        // OPERATION_MODE_TYPE changes to search only when the search button is pressed.
        if (TextUtils.isEmpty(mSeachrKey)) {
            OPERATION_MODE_TYPE = NORMAL_MODE;
            // Re-syncs selection flags on mList before it is shown again.
            mergeFavorite();
            mFavoriteAdapter.alertData(mList);
        } else {
            if (!mSearchList.isEmpty()) {
                mSearchList.clear();
            }
            mFavoriteAdapter.alertData(mSearchList);
        }
        showFavoritList(mFavoriteModel);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemClick");
        // Clicks on views that are not FavoriteItemView are ignored.
        if (FavoriteItemView.class.isInstance(view)) {
            FavoriteItemView itemView = (FavoriteItemView)view;
            Favorite favorite = itemView.getFavorite();
            if (FAVORITE_PAGE_MODE == NORMAL_MODE) {
                PatientUiUtils.gotoWebViewActivity(this, "", favorite.getDetail_url(), "&btn=01");
            } else if (1 == FAVORITE_PAGE_MODE) {
                Logger.d(TAG, "select model");
                // Toggle: a chosen item is unchosen. A new item is added only while fewer than
                // SENE_MAX_REPORT (9) are chosen; the tenth tap shows a toast and changes nothing.
                if (mChooseList.contains(favorite)) {
                    favorite.setSelected(false);
                    mChooseList.remove(favorite);
                } else {
                    if (mChooseList.size() >= SENE_MAX_REPORT) {
                        Logger.d(TAG, "select favorit count exceed " + SENE_MAX_REPORT + ". current size: " + mChooseList.size());
                        ToastUtil.getInstance(this).makeText(String.format(getString(R.string.favoirte_toast_send_max_size), SENE_MAX_REPORT));
                        return;
                    }
                    favorite.setSelected(true);
                    mChooseList.add(favorite);
                }
                Logger.d(TAG, "select favorit count: " + mChooseList.size());
                changeTitleActionBtn(mChooseList.size());
                // Redraws the rows so each one's selected flag is shown.
                mFavoriteAdapter.notifyDataSetChanged();
            } else {
               Logger.d(TAG, "pleas specify a selection or normal mode ");
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemLongClick");
        if (FavoriteItemView.class.isInstance(view)) {
            FavoriteItemView itemView = (FavoriteItemView)view;
            final Favorite favorite = itemView.getFavorite();
            showDeleteDialog(favorite);

        }
        // Returns true in every case, which consumes the long press so that onItemClick does not
        // also fire.
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        Logger.d(TAG, "onPullDownToRefresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        Logger.d(TAG, "onPullUpToRefresh");
        loadMoreFavorite();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.seldafen.R.id.search:
                hideInputMethod();
                // Starts a fresh search: search mode, page 1 and the current trimmed text, with
                // the loading view.
                OPERATION_MODE_TYPE = SEARCH_MODE;
                mSearchPageIndex = 1;
                syncFavorite(mSeachrKey, true);
                break;
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of whichever view has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0 );
    }

    /**
     * syncFavorite uses this, so the page it sends always belongs to the list named by
     * OPERATION_MODE_TYPE.
     */
    private int getPageIndex() {
        return OPERATION_MODE_TYPE == NORMAL_MODE ? mPageIndex : mSearchPageIndex;
    }

    /**
     * Moves the page forward before the request and registers the rollback; e.g. normal page 2
     * becomes 3 and goes back to 2 if the query fails. A failed method lookup is swallowed and
     * leaves failCallMethod as it was.
     */
    private void loadMoreFavorite() {
        incrementPageIndex();
        try {
            // The string must match the protected method below exactly; getDeclaredMethod finds it
            // even though it is not public, and a rename would only show up as the lookup failing
            // silently.
            failCallMethod = FavoriteActivity.class.getDeclaredMethod("SubApplicationPage", (Class[]) null);
        } catch (Exception e) {

        }
        syncFavorite(mSeachrKey, false);
    }

    /**
     * 加载失败时恢复上拉加载前的页码
     */
    protected void SubApplicationPage() {
        Log.d(TAG, "resore the dpage--");
        decrementPageIndex();
    }

    /**
     * Calls the method with no arguments; any reflection exception is printed and not rethrown.
     */
    protected void callFailLoadMethod() {
        try {
            if(failCallMethod != null){
                failCallMethod.invoke(this, (Object[])null);
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    private void showDeleteDialog(final Favorite favorite) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favorite_delete,null);
        TextView title = (TextView) view.findViewById(com.seldafen.R.id.title);
        // Fills the favoirte_delete_title format with the item's type description.
        title.setText(String.format(getString(R.string.favoirte_delete_title), favorite.getTarget_type_desc()));
        TextView delete = (TextView) view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportViewHealthFileDeleteReport(FavoriteActivity.this, mLastTime);
                mLastTime = System.currentTimeMillis();

                // Stored before the request so that refreshDeleteFavoriteSuccess knows which item
                // to remove.
                mCurrentDeleteFavorite = favorite;
                mDeleteDialog.dismiss();
                mFavoritePresenter.deleteFavorate(favorite.getId(), true);
            }
        });
        // show is called only if the factory has not already shown the dialog.
        mDeleteDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(mContext, view, com.seldafen.R.style.commonColorDialog);
        if(!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * In normal mode it drops a pending-delete item from mList. In select mode, with nothing
     * chosen, every item in both lists is unselected; otherwise merge copies the chosen items'
     * flags onto matching entries, so selections survive a reload that parses fresh objects.
     */
    private void mergeFavorite() {
        if (FAVORITE_PAGE_MODE  == 	NORMAL_MODE) {
            if (mCurrentDeleteFavorite != null) {
                if (mList.contains(mCurrentDeleteFavorite)) {
                    mList.remove(mCurrentDeleteFavorite);
                }
            }
        } else if (1 ==  FAVORITE_PAGE_MODE) {
            if (mChooseList.isEmpty()){
                reset(mList);
                reset(mSearchList);
            } else {
                if (!mList.isEmpty()) {
                    merge(mChooseList, mList);
                }

                if (!mSearchList.isEmpty()) {
                    merge(mChooseList, mSearchList);
                }
            }
        } else {
            Logger.d("TAG","Illegal page mode, please choose FAVORITE_PAGE_MODE_TYPE_NORMAL or FAVORITE_PAGE_MODE_TYPE_SELECT");
        }
    }

    /**
     * contains relies on Favorite.equals; the inner loop then finds the entry by id and copies the
     * flag, updating only the first id match.
     */
    private void merge(ArrayList<Favorite> chooses, ArrayList<Favorite> list) {
        for (Favorite cl: chooses) {
            if (list.contains(cl)) {
                for (Favorite f: list) {
                    if (cl.getId() == f.getId()) {
                        f.setSelected(cl.isSelected());
                        break;
                    }
                }
            }
        }
    }

    private void reset(ArrayList<Favorite> list) {
        for (Favorite favorite: list) {
            favorite.setSelected(false);
        }
    }

    private void incrementPageIndex() {
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            mPageIndex++;
        } else if (SEARCH_MODE == OPERATION_MODE_TYPE) {
            mSearchPageIndex++;
        } else {
            Logger.d("TAG","Illegal page mode, please choose NORMAL_MODE or SEARCH_MODE");
        }
    }

    private void decrementPageIndex(){
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            // Clamped at 1, so a rollback from page 1 stays at 1 rather than 0.
            mPageIndex--;
            mPageIndex = mPageIndex >= 1? mPageIndex : 1;
        } else if (SEARCH_MODE == OPERATION_MODE_TYPE) {
            mSearchPageIndex--;
            mSearchPageIndex = mSearchPageIndex >= 1? mSearchPageIndex : 1;
        } else {
            Logger.d("TAG","Illegal page mode, please choose NORMAL_MODE or SEARCH_MODE");
        }

    }

}
