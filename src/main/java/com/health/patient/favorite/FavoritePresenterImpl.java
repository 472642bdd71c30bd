/*
 * Connects a FavoriteView to a FavoriteInteractorImpl that the presenter creates itself. Query and
 * delete requests can show progress first, and each is then passed to the interactor with this
 * object as its result listener. Each of the four callbacks hides progress and then hands the
 * response text or message to the matching view method. hideProgress() is called even when the
 * request did not show progress.
 */
package com.health.patient.favorite;

import android.content.Context;

public class FavoritePresenterImpl implements FavoritePresenter, OnQueryFavoriteListener, OnDeleteFavoriteListener{

	private FavoriteView mFavoriteView;
	private FavoriteInteractor mFavoriteInteractor;
	
	public FavoritePresenterImpl(FavoriteView view,Context context) {
		mFavoriteView = view;
		mFavoriteInteractor = new FavoriteInteractorImpl(context);
	}
	
	@Override
	public void queryFavorate(String keyword, int page_no, int page_size,boolean display_progress) {
		if(display_progress){
			mFavoriteView.showProgress();
		}
		// Passes this presenter as the listener, so the result comes back through
		// onQueryFavoriteSuccess or onQueryFavoriteFailure.
		mFavoriteInteractor.queryFavorate(keyword, page_no, page_size,this);
	}
	
	@Override
	public void deleteFavorate(int favorate_id, boolean display_progress) {
		if(display_progress){
			mFavoriteView.showProgress();
		}
		// The result comes back through onDeleteFavoriteSuccess or onDeleteFavoriteFailure.
		mFavoriteInteractor.deleteFavorate(favorate_id, this);
	}

	/**
	 * 查询收藏结果
	 * @param respond_content 返回内容
	 */
	@Override
	public void onQueryFavoriteSuccess(String respond_content) {
		// Progress is hidden before the view refreshes, and the same order holds in every
		// callback.
		mFavoriteView.hideProgress();
		mFavoriteView.refreshFavoriteSuccess(respond_content);
	}

	@Override
	public void onQueryFavoriteFailure(String toastMessage) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshFavoriteFailure(toastMessage);
	}
	
	@Override
	public void onDeleteFavoriteSuccess(String respond_content) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshDeleteFavoriteSuccess(respond_content);
	}

	@Override
	public void onDeleteFavoriteFailure(String toastMessage) {
		mFavoriteView.hideProgress();
		mFavoriteView.refreshDeleteFavoriteFailure(toastMessage);
	}

}
