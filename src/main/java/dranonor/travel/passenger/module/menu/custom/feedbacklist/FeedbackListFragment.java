/*
 * Shows the feedback list in an ExRefreshView and forwards user gestures to the presenter.
 * onAttach builds the component and injects the presenter, so it exists before onCreateView wires
 * the refresh and load-more listeners to it. onResume asks for the first page and onPause cancels
 * pending requests. Results come back through the two contract callbacks, which replace or extend
 * the adapter's data.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.menu.custom.feedbackadapter.FeedbackAdapter;
import dranonor.travel.passenger.module.vo.FeedbackVO;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class FeedbackListFragment extends BaseFragment implements FeedbackListContract.View {

  @Inject FeedbackListPresenter presenter;

  ExRefreshView refreshView;
  private FeedbackAdapter adapter;

  public static FeedbackListFragment newInstance() {
    Bundle args = new Bundle();
    FeedbackListFragment fragment = new FeedbackListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_feedback_list, container, false);
    initViews();
    return rootView;
  }

  private void initViews() {
    refreshView = (ExRefreshView) rootView.findViewById(R.id.recyclerView);
    refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new FeedbackAdapter(getContext());
    refreshView.setAdapter(adapter);
    setListeners();
  }

  private void setListeners() {
    refreshView.setRefreshListener(new RefreshListener() {

      @Override public void onRefresh() {
        presenter.refresh();
      }

      @Override public void onLoadMore() {
        presenter.loadMore();
      }
    });
  }

  /**
   * Runs before onCreateView in the fragment lifecycle, so presenter is set by the time the
   * listeners or onResume use it; the module hands this fragment to the presenter as its view.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    FeedbackListComponentImpl.builder()
        .setAppComponent(Application.initLogging())
        .setFeedbackModule(new FeedbackListModule(this))
        .build()
        .inject(this);
  }

  /**
   * Reloads the first page on every resume, including when returning from another screen.
   */
  @Override public void onResume() {
    super.onResume();
    presenter.loadData();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.unsubscribe();
  }

  /**
   * Example: 7 items marks the list as complete, while 10 leaves load-more enabled; a null list
   * skips the check and is passed to the adapter as is.
   */
  @Override public void showRefreshData(List<FeedbackVO> data) {
    // A first page shorter than 10 items means there is nothing more to load
    if ( data != null && data.size() < 10) refreshView.setNoMoreData(true);
    adapter.setData(data);
  }

  /**
   * Non-empty pages are appended and redrawn, then finishLoadMore gets false; an empty page calls
   * finishLoadMore with true instead.
   */
  @Override public void showMoreData(List<FeedbackVO> data) {
    if (data.size() > 0) {
      adapter.addData(data);
      adapter.notifyDataSetChanged();
      refreshView.finishLoadMore(false);
    }else {
      refreshView.finishLoadMore(true);
    }
  }
}
