/*
 * Shows every skin in a plain list, with each row drawn in the skin's first colour and the current
 * skin marked by a different background. Tapping an owned skin makes it current through
 * SkinManager and redraws the list so the highlight moves; tapping a locked skin only shows a
 * short message. The managers come from setAppConfig and must be set before the adapter is built.
 */
package com.studio.advancemusic.editor.v6.skin;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.activities.base.ConfiguredActivity;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

/**
 * Lists the skins. The default skin is always the user's, a store skin only once its product is
 * owned; choosing an owned skin makes it current, the others are shown locked.
 */
public class ChangeSkinActivity extends ConfiguredActivity {

    SkinManager skinManager;
    ProductManager productManager;
    PurchaseManager purchaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<SkinPalette>(this, android.R.layout.simple_list_item_1, skinManager.getSkins()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                SkinPalette skin = getItem(position);
                // Shows the part of the id after its first dot, so "skin.default" becomes
                // "default"; for an id with no dot, indexOf gives -1 and the whole id is shown.
                String name = skin.getId().substring(skin.getId().indexOf('.') + 1);
                row.setText(isOwned(skin) ? name : getString(R.string.skin_locked, name));
                row.setTextColor(ContextCompat.getColor(getContext(), skin.getResource(1)));
                row.setBackgroundColor(ContextCompat.getColor(getContext(),
                        skin == skinManager.getCurrentSkin() ? R.color.skin_selected_background : R.color.skin_panel_background));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the same list the adapter was given, so the tapped position maps to the
                // same palette.
                SkinPalette skin = skinManager.getSkins().get(position);
                if (isOwned(skin)) {
                    skinManager.setCurrentSkin(skin);
                    ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
                } else {
                    Toast.makeText(ChangeSkinActivity.this, R.string.skin_locked_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        setContentView(list);
    }

    @Override
    protected void setAppConfig(AppComponent appComponent) {
        appComponent.injectChangeSkin(this);
    }

    private boolean isOwned(SkinPalette skin) {
        // The default skin counts as owned without asking the product manager.
        return SkinManager.DEFAULT_SKIN.equals(skin.getId()) || productManager.isOwned(skin.getId());
    }
}
