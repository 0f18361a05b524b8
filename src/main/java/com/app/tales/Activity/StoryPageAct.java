/*
 * Shows a scrolling list of story cards, either the archived stories or the unseen ones depending
 * on the "archive" intent extra. Each resume checks the stored ad time, publishes this screen to
 * InternetCheck and queues loadStories, which fetches the first page when ProcessServices.isOnline
 * and renders either the list or the no-stories view. A scroll listener notices when the last item
 * comes into view and queues loadMoreStories, which appends the page below the smallest loaded id.
 * Tapping a card archives it in unseen mode and opens the detail screen.
 */
package com.app.tales.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import br.com.galvira.commons.android.RespException;

import com.app.tales.Adapter.RecyclerBindingAdapter;
import com.app.tales.Model.Story;
import com.app.tales.Process.ProcessServices;
import com.app.tales.Process.StoryProcess;
import com.app.tales.R;
import com.app.tales.Service.HeaderManager;
import com.app.tales.Service.InternetCheck;
import com.app.tales.databinding.LiCardStoryBinding;
import com.app.tales.databinding.StoryPageBinding;

import java.util.Date;
import java.util.List;

public class StoryPageAct extends TalesAct{

	/**
	 * Gate for paging: the scroll listener clears it before queueing loadMoreStories, and that
	 * method sets it back only after a page was appended.
	 */
	boolean 		_loading = true;
	/**
	 * Scroll metrics refreshed on each downward scroll to test whether the last item is on screen.
	 */
	int 			_pastVisiblesItems,	
					_visibleItemCount,
					_totalItemCount;

	StoryPageBinding 	_binding;

	/**
	 * Chooses archive or unseen lists on every load, blocks archiving on tap and is forwarded to
	 * the detail screen.
	 */
	boolean 			_isLoadArchive;

	/**
	 * Backing data for the adapter; the bind callback reads it by position, so the item count
	 * given to the adapter must match its size.
	 */
	List<Story> 		_listStory;

	/**
	 * Read on each first-page load and reused unchanged for every later page.
	 */
	String 				_idsCompleted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		_binding = DataBindingUtil.setContentView(StoryPageAct.this, R.layout.story_page);

		HeaderManager hm = new HeaderManager(StoryPageAct.this, _binding.storyPageHeader);
		hm.initMenu();

		// A missing extra falls back to the unseen list.
		_isLoadArchive = getIntent().getBooleanExtra("archive", false);

		// Attached once here, not in onResume, so repeated resumes do not stack scroll listeners.
		registerInteraction();
	}

	@Override
	protected void onResume() {

		super.onResume();

		Date timeAd = ProcessServices.getTimerAd( this );
	    Long  timeNow = new Date().getTime();

		// Opens the ad screen if the stored ad time is less than maxTimeAd (45 minutes) ago.
		if ( timeAd != null
	      &&
	      (timeNow - timeAd.getTime()) < ProcessServices.maxTimeAd ) {//45min
	    			startActivityClearTask(AdAct.class);
	    }

	    InternetCheck.storyPageAct = StoryPageAct.this;
	    // Every resume starts again from the first page, replacing _listStory.
	    queueLoading(
			        R.string.loading,

			        ()  -> {

			        	loadStories();
			        }
			    );

	}

	@Override
	protected void onPause() {

		super.onPause();

		// Released on pause; onResume registers this screen again.
		InternetCheck.storyPageAct = null;
	}

	public void evaluateInternetConnection() {

		if ( ! ProcessServices.isOnline )//when offline show the warning
			f(R.id.no_internet).setVisibility( View.VISIBLE);
		else//when online, hide it
			f(R.id.no_internet).setVisibility( View.GONE );
	}

	/**
		Carregará as estórias da página incial
	*/
	final void loadStories() {

		evaluateInternetConnection();

		// When offline nothing is fetched, so the previous list and view stay as they were.
		if ( ProcessServices.isOnline ) {

			_idsCompleted = ProcessServices.getMyArchiveStoriesIds( StoryPageAct.this );

			if ( _isLoadArchive )//carregar arquivo
				loadArchive( _idsCompleted, 0 );
			else//carregar não vistas
				loadUnseenStories( _idsCompleted, 0 );
		}
	}

	private void loadArchive(String myArchiveStories, long maxId) {

		try {

			_listStory = StoryProcess.archiveList(
								maxId, myArchiveStories  );

		} catch (RespException e) {

			// On failure _listStory keeps its previous value and nothing is re-rendered.
			uiToast("Error, try load the page", false);
			return;
		}

		renderArchive();
	}

	private void loadUnseenStories( String myArchiveStories,
	 long maxId) {

		try {

			_listStory = StoryProcess.list(
						maxId, myArchiveStories  );

		} catch (RespException e) {

			uiToast("Error, try load the page", false);
			return;
		}

		renderUnseenStories();
	}

	/**
	*  Carregará mais estórias em baixo.
	*/
	 final void loadMoreStories(RecyclerView recyclerView) {

			// With stories 12, 9 and 7 loaded, 7 is passed as maxId for the next page.
			long idMax = getMinIdStory( _listStory );

			try {

				if ( _isLoadArchive )
					_listStory.addAll(
						StoryProcess.archiveList( idMax, _idsCompleted ) );
				else
					_listStory.addAll(
						StoryProcess.list( idMax, _idsCompleted ) );

			} catch (RespException e) { return; }

			// Reopened only after a page was appended.
			_loading = true;

			// Only the count changes; the adapter reads the new rows from _listStory when binding.
			ui( () ->  {

				RecyclerBindingAdapter adapter =
				 (RecyclerBindingAdapter) recyclerView.getAdapter();
				adapter.setItemCount( _listStory.size() );
			});
	}

	/**
	 * Builds the adapter on the first call and afterwards only updates its item count, so reloads
	 * reuse the same adapter.
	 */
	final void render() {

		RecyclerView recyV = _binding.recycleViewStoryPage;

		recyV.setLayoutManager(
			new LinearLayoutManager( StoryPageAct.this ));
		_binding.recycleViewStoryPage.setVisibility( View.VISIBLE );
		_binding.viewStoryPageNoStories.setVisibility( View.GONE );

		RecyclerBindingAdapter adapter = (RecyclerBindingAdapter) recyV.getAdapter();

		if ( adapter == null ) {
			adapter = new RecyclerBindingAdapter(
				StoryPageAct.this, R.layout.li_card_story,
					(holder, position) -> {

						Story st = _listStory.get( position );

						// Recomputed on every bind from the raw like count.
						st.setFormatQuantityLikes(
							st.getQuantityLikes() );

						holder.bind( st );

						LiCardStoryBinding liCardStoryBinding =
							(LiCardStoryBinding) holder.getBinding();

						// Holders are recycled, so the listener is attached once per card view and
						// reads the story from the binding at click time, opening whatever story
						// is bound now.
						if ( ! liCardStoryBinding.viewCard.hasOnClickListeners() ) {
							liCardStoryBinding.viewCard
								.setOnClickListener( v -> {

								Story s = liCardStoryBinding.getObj();

								//In act archive there isn't to save archive
								if ( ! _isLoadArchive )
									ProcessServices.archiveStory( s, StoryPageAct.this );

								navigateDetailStory(s);
							});
						}
			});
			recyV.setAdapter( adapter );
		}

		adapter.setItemCount( _listStory.size() );
	}

	/**
	 * Will render archive
	 */
	private void renderArchive() {

		// An empty archive still renders an empty list rather than the no-stories view.
		if ( _listStory != null )
			ui( () -> {
				render();
			});
	}

	/**
	 * Will render unseen all stories
	 */
	private void renderUnseenStories() {

		if ( _listStory != null && _listStory.size() > 0 )
			ui( () -> {
				render();
				});
		else
			ui( () -> renderNoStory());
	}

	final void renderNoStory() {
		_binding.recycleViewStoryPage.setVisibility( View.GONE );
		_binding.viewStoryPageNoStories.setVisibility( View.VISIBLE );
	}

	private void navigateDetailStory( Story st ) {

		Intent i = new Intent( this, StoryDetailAct.class );
		i.putExtra(
			"idStory", st.getIdStoryPk() );
		i.putExtra(
			"urlBackground", st.getUrlBackground() );
		i.putExtra(
			"archive", _isLoadArchive );
		i.putExtra(
			"title", st.getTitle() );
		startActivity( i );
	}

	private void registerInteraction() {

		_binding.recycleViewStoryPage
				.addOnScrollListener( new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				// Only downward scrolls can trigger paging.
				if ( dy > 0 ) {
					_visibleItemCount = recyclerView.getLayoutManager().getChildCount();
					_totalItemCount = recyclerView.getLayoutManager().getItemCount();
					_pastVisiblesItems = ( (LinearLayoutManager)
									recyclerView.getLayoutManager())
										.findFirstVisibleItemPosition();

					if (_loading) {

						// Example: first visible position 7 plus 5 visible children gives 12,
						// which reaches a total of 12 items and triggers a load.
						if ( (_visibleItemCount + _pastVisiblesItems)
							   >= _totalItemCount) {

							// Cleared before queueing so further scroll events cannot queue
							// duplicate loads.
							_loading = false;
							queue(
								() -> {

									//When is the final load, need load more.
									loadMoreStories(recyclerView);

								});
				        }
			    }
		    }
		}
	  });
	}

    /**
     * Returns the smallest story id in the list, used as the paging cursor (maxId) for the next
     * older page. An empty list yields Long.MAX_VALUE.
     */
    private long getMinIdStory(List<Story> st) {

    	// Any real id is smaller, so the first story always replaces this start value.
    	long idMin = Long.MAX_VALUE;

    	for ( Story s : st ) {
    		if ( s.getIdStoryPk() < idMin )
    			idMin = s.getIdStoryPk();
    	}

    	return idMin;
    }

}
