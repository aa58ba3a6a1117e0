/*
 * Hides the content panels that andyou holds as static fields by setting each one to GONE, and
 * empties andyou.mapOverlays when it is not null. All three methods hide the same eighteen views
 * in the same order; visibilidadActualizacion and visibilidadEnonResume also reset accion,
 * categoria and titulo to empty strings, while visibilidadAlPulsarBotones leaves them. The class
 * keeps no state of its own and works only on andyou's statics, so every view field must be
 * assigned before a call, or the first setVisibility throws a NullPointerException.
 */
package pelvanex.com.andyou;

import android.content.Context;
import android.view.View;

public class visibilidades {
    private Context context;

    /**
     * Full reset: after hiding the panels it blanks accion, categoria and titulo, so the next
     * content starts from empty values rather than those of the last item.
     */
    public void visibilidadActualizacion() {
        andyou.ampliacionDeTexto.setVisibility(View.GONE);
        andyou.previewWeb.setVisibility(View.GONE);
        andyou.LinearMapas.setVisibility(View.GONE);
        andyou.LinearMarket.setVisibility(View.GONE);
        andyou.LinearLlamada.setVisibility(View.GONE);
        andyou.LinearMail.setVisibility(View.GONE);
        andyou.LinearSaludo.setVisibility(View.GONE);
        andyou.LinearYoutube.setVisibility(View.GONE);
        andyou.LinearTexto.setVisibility(View.GONE);
        andyou.LinearMusica.setVisibility(View.GONE);
        andyou.LinearVacio.setVisibility(View.GONE);
        andyou.LinearTwitter.setVisibility(View.GONE);
        andyou.LinearRecomendarCanales.setVisibility(View.GONE);
        andyou.LinearTapTwitter.setVisibility(View.GONE);
        andyou.LinearPdf.setVisibility(View.GONE);
        andyou.LinearTapPdf.setVisibility(View.GONE);
        andyou.LinearCalendario.setVisibility(View.GONE);
        andyou.LinearQR.setVisibility(View.GONE);
        andyou.accion = "";
        andyou.categoria = "";
        andyou.titulo = "";
        // mapOverlays can be null, and the check skips clearing in that case; clear() empties the
        // existing list in place rather than replacing it.
        if (andyou.mapOverlays != null)
        {
            andyou.mapOverlays.clear();
        }
    }
    /**
     * Hides the same panels as the other two methods but keeps accion, categoria and titulo, so
     * whatever they held before the call is still there afterwards.
     */
    public void visibilidadAlPulsarBotones(){
        andyou.ampliacionDeTexto.setVisibility(View.GONE);
        andyou.previewWeb.setVisibility(View.GONE);
        andyou.LinearMapas.setVisibility(View.GONE);
        andyou.LinearMarket.setVisibility(View.GONE);
        andyou.LinearLlamada.setVisibility(View.GONE);
        andyou.LinearMail.setVisibility(View.GONE);
        andyou.LinearSaludo.setVisibility(View.GONE);
        andyou.LinearYoutube.setVisibility(View.GONE);
        andyou.LinearTexto.setVisibility(View.GONE);
        andyou.LinearMusica.setVisibility(View.GONE);
        andyou.LinearVacio.setVisibility(View.GONE);
        andyou.LinearTwitter.setVisibility(View.GONE);
        andyou.LinearRecomendarCanales.setVisibility(View.GONE);
        andyou.LinearTapTwitter.setVisibility(View.GONE);
        andyou.LinearPdf.setVisibility(View.GONE);
        andyou.LinearTapPdf.setVisibility(View.GONE);
        andyou.LinearCalendario.setVisibility(View.GONE);
        andyou.LinearQR.setVisibility(View.GONE);
        if (andyou.mapOverlays != null)
        {
        andyou.mapOverlays.clear();
        }
    }

    /**
     * Same body as visibilidadActualizacion: it hides every panel, resets the three strings to
     * empty and clears the overlays when present.
     */
    public void visibilidadEnonResume() {
        andyou.ampliacionDeTexto.setVisibility(View.GONE);
        andyou.previewWeb.setVisibility(View.GONE);
        andyou.LinearMapas.setVisibility(View.GONE);
        andyou.LinearMarket.setVisibility(View.GONE);
        andyou.LinearLlamada.setVisibility(View.GONE);
        andyou.LinearMail.setVisibility(View.GONE);
        andyou.LinearSaludo.setVisibility(View.GONE);
        andyou.LinearYoutube.setVisibility(View.GONE);
        andyou.LinearTexto.setVisibility(View.GONE);
        andyou.LinearMusica.setVisibility(View.GONE);
        andyou.LinearVacio.setVisibility(View.GONE);
        andyou.LinearTwitter.setVisibility(View.GONE);
        andyou.LinearRecomendarCanales.setVisibility(View.GONE);
        andyou.LinearTapTwitter.setVisibility(View.GONE);
        andyou.LinearPdf.setVisibility(View.GONE);
        andyou.LinearTapPdf.setVisibility(View.GONE);
        andyou.LinearCalendario.setVisibility(View.GONE);
        andyou.LinearQR.setVisibility(View.GONE);
        andyou.accion = "";
        andyou.categoria = "";
        andyou.titulo = "";
        if (andyou.mapOverlays != null)
        {
            andyou.mapOverlays.clear();
        }
    }
}
