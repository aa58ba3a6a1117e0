/*
 * Map overlay that holds its markers in a list. Each addOverlay stores a point and calls populate,
 * which makes the base class read size and createItem again.
 */
package pelvanex.com.andyou;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Marcadores del mapa de la preview: guarda los puntos que se le añaden.
 */
public class punterosMapas extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	public punterosMapas(Drawable defaultMarker, Context context) {
		// boundCenterBottom places each marker image so that its bottom centre sits on the point.
		super(boundCenterBottom(defaultMarker));
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
