/*
 * A panel that lists a deck's effects in a RecyclerView and colours the selected one in deck A's
 * or deck B's primary colour. Tapping a row runs select, which moves the isSelected flag in memory
 * and in the fx database from the old selection to the new one, rebinds every row and then
 * notifies the listener; the close button only asks the listener to go back. selectedFx is
 * compared by reference, so it must be one of the objects in fxList for its row to show as
 * selected.
 */
package com.studio.advancemusic.editor.v6.fx;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.fx.database.FxDatabaseSeeder;
import com.studio.advancemusic.editor.v6.fx.model.FX;

import java.util.List;

/**
 * The fx list page of a deck's fx panel: the deck's effects by name, the selected one in the
 * deck's colour. Choosing one stores it as the deck's selection.
 */
public class FxListView extends LinearLayout {

    private final int deckIndex;
    private final List<FX> fxList;
    private FX selectedFx;
    /**
     * May stay null; both callbacks are skipped then.
     */
    private FxListListener listener;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public interface FxListListener {
        void onFxSelected(FX fx);

        void onBackRequested();
    }

    public FxListView(Context context, int deckIndex, List<FX> fxList, FX selectedFx) {
        super(context);
        this.deckIndex = deckIndex;
        this.fxList = fxList;
        this.selectedFx = selectedFx;
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        inflate(context, R.layout.platine_center_fx_list, this);
        // Deck index 0 takes deck A's colour; every other index takes deck B's.
        final int color = ContextCompat.getColor(context,
                deckIndex == 0 ? R.color.primary_color_deck_A : R.color.primary_color_deck_B);
        TextView title = (TextView) findViewById(R.id.tv_select_fx);
        title.setText(R.string.fx_list_title);
        title.setTextColor(color);
        ImageView close = (ImageView) findViewById(R.id.btn_close);
        close.setImageResource(R.drawable.ic_close2);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackRequested();
            }
        });
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding is in pixels, not dp.
                row.setPadding(24, 24, 24, 24);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final FX fx = fxList.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(FxCatalog.getName(fx.fxId));
                row.setTextColor(fx == FxListView.this.selectedFx ? color
                        : ContextCompat.getColor(getContext(), R.color.sample_pack_item_unselected));
                // The click listener is set again on each bind so a recycled row selects the
                // effect it now shows.
                row.setOnClickListener(v -> select(fx));
            }

            @Override
            public int getItemCount() {
                return fxList.size();
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.list_fx);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public void setOnClickFxListContainer(FxListListener listener) {
        this.listener = listener;
    }

    public void setSelectedFx(FX fx) {
        selectedFx = fx;
        // Rebinding every row is needed because both the old and the new selected row change
        // colour.
        adapter.notifyDataSetChanged();
    }

    private void select(FX fx) {
        // Choosing the current effect again skips the database writes but still notifies the
        // listener.
        if (fx != selectedFx) {
            if (selectedFx != null) {
                // The old effect's row is cleared before the new one is written, both keyed by fx
                // id and this view's deck index.
                FxDatabaseSeeder.updateFxSelection(getContext(), selectedFx.fxId, deckIndex, false);
                selectedFx.isSelected = false;
            }
            fx.isSelected = true;
            FxDatabaseSeeder.updateFxSelection(getContext(), fx.fxId, deckIndex, true);
            setSelectedFx(fx);
        }
        if (listener != null) {
            listener.onFxSelected(fx);
        }
    }
}
