/*
 * Hosts the store's DJ tools tab. The fragment inflates a scrolling layout holding a header, an
 * effects list, a skins list, a precueing section and a get-for-free button. It then builds a
 * DjToolsStore presenter through a component whose module receives this fragment, and hands the
 * presenter to each section. The presenter handles the arguments and initialises the header and
 * get-for-free state once the view exists, and it is started and stopped with the fragment. The
 * getters expose the sections, and hideGetForFree and scrollToPrecueing change the layout on
 * request.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;

/**
 * Fragment for the tab "DJ Tools" in the Store.
 */
public class StoreDjToolsFragment extends Fragment {
    private StoreDjToolsHeader djToolsHeader;
    private StoreDjToolsListFx fxList;
    private StoreDjToolsListSkins skinsList;
    private StoreDjToolsPrecueing precueingList;
    private ScrollView scrollView;
    private TextView getForFreeView;

    private DjToolsStore presenter;

    /**
     * Forwards taps to the presenter. The presenter field is set in onViewCreated, right after
     * this listener is attached.
     */
    private View.OnClickListener getForFreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onGetForFreeClicked();
        }
    };

    /**
     * The arguments are stored on the fragment and reach the presenter through handleArguments.
     */
    static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new StoreDjToolsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu would not be called and the promo code item would
        // stay as the menu defines it.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment framework attaches the returned
        // view.
        return inflater.inflate(R.layout.fragment_store_dj_tools, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        djToolsHeader = (StoreDjToolsHeader) view.findViewById(R.id.store_dj_tools_header);
        fxList = (StoreDjToolsListFx) view.findViewById(R.id.store_dj_tools_fx);
        skinsList = (StoreDjToolsListSkins) view.findViewById(R.id.store_dj_tools_skins);
        precueingList = (StoreDjToolsPrecueing) view.findViewById(R.id.store_dj_tools_precueing);
        scrollView = (ScrollView) view.findViewById(R.id.store_dj_tools_scrollview);
        getForFreeView = (TextView) view.findViewById(R.id.store_get_for_free);
        getForFreeView.setOnClickListener(getForFreeClickListener);
        // A new component and presenter are built each time the view is created. onStart and
        // onStop use the presenter, and the fragment lifecycle runs this method before onStart.
        presenter = DjToolsStoreComponent.builder()
                .setDjToolsStoreModule(new DjToolsStoreModule(this))
                .setEdjingAppComponent(EdjingApp.getInstance(getActivity()).getAppComponent())
                .build()
                .getDjToolsStore();
        // Every section receives the presenter before it handles the arguments and initialises the
        // header and get-for-free state.
        fxList.setup(presenter);
        djToolsHeader.setup(presenter);
        skinsList.setup(presenter);
        precueingList.setup(presenter);
        presenter.handleArguments(getArguments());
        presenter.initGetForFree();
        presenter.initHeader();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The promo code entry is shown whenever this tab prepares the options menu.
        MenuItem enterPromoCodeItem = menu.findItem(R.id.menu_store_promocode);
        enterPromoCodeItem.setVisible(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * Scrolls the content to the precueing section once the layout is done.
     */
    public void scrollToPrecueing() {
        // Waits for the next layout pass, because precueingList.getTop is only meaningful once the
        // layout has been measured and placed.
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the scroll happens once rather
                        // than on every later layout.
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int scrollOffsetY = precueingList.getTop();
                        scrollView.scrollTo(0, scrollOffsetY);
                    }
                });
    }

    public StoreDjToolsHeader getHeader() {
        return djToolsHeader;
    }

    public StoreDjToolsListFx getFxList() {
        return fxList;
    }

    public StoreDjToolsListSkins getSkinsList() {
        return skinsList;
    }

    public StoreDjToolsPrecueing getPrecueingList() {
        return precueingList;
    }

    /**
     * The click listener is cleared as well as the view being hidden, so a hidden button cannot
     * still reach the presenter.
     */
    void hideGetForFree() {
        getForFreeView.setOnClickListener(null);
        getForFreeView.setVisibility(View.GONE);
    }
}
