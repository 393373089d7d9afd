/*
 * Shows a list of Enlaces in a RecyclerView as either a one-column row with name, link and image
 * or a grid cell without the link, chosen from the shared Utilidades.visualizacion flag. Row views
 * send their clicks to the adapter, which passes them to a listener set from outside; that
 * listener must work out the clicked item from the view itself.
 */
package com.alretix.juanca.codereles1.linkapps;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretix.juanca.codereles1.R;
import com.alretix.juanca.codereles1.Utilidades;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterApps extends RecyclerView.Adapter<AdapterApps.EnlacesHolder> implements View.OnClickListener
{
    /**
     * Used only to give Picasso a context when loading row images.
     */
    private Context context;
    List<Enlaces> enlaces;
    private View.OnClickListener listener;
    public AdapterApps(Context context, List<Enlaces> enlaces) {
        this.enlaces = enlaces;
        this.context = context;
    }

    /**
     * The layout is chosen from visualizacion when a holder is created, so a mode change only
     * reaches new holders; LinkFragment builds a fresh adapter each time it changes the mode.
     */
    @NonNull
    @Override
    public EnlacesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if(Utilidades.visualizacion==1){
            layout = R.layout.misappsholder; //diseño para una columna
        }else{
            layout = R.layout.misappsholdergrid; // Diseño para dos columnas (grid)
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        EnlacesHolder enlacesHolder = new EnlacesHolder(view);
        // Every row's clicks go to this adapter's onClick, so the outside listener can be set
        // before or after rows exist.
        view.setOnClickListener(this); //Eventos desde la clase
        return enlacesHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EnlacesHolder holder, int position) {
        Enlaces enlaces1 = enlaces.get(position);
        holder.nombre.setText(enlaces1.getNombre());
        // Only the one-column layout has a link view; in grid mode holder.link stays null and must
        // not be touched.
        if(Utilidades.visualizacion==1){
            holder.link.setText(enlaces1.getLink());
        }

        // A missing imagen value is null, and Picasso then loads nothing into the row.
        Picasso.with(context).load(enlaces1.getImagen()).into(holder.imagen);
    }

    @Override
    public int getItemCount() {
        return enlaces.size();
    }

    public void setOnClickListener(View.OnClickListener listener){ //Evento desde fuera
        this.listener = listener;
    }

    @Override
    public void onClick(View v){
        // Until setOnClickListener is called, row clicks are ignored.
        if(listener!=null){
            listener.onClick(v);
        }
    }

    public static class EnlacesHolder extends RecyclerView.ViewHolder {
        private static final String TAG ="";
        ImageView imagen;
        TextView nombre;
        TextView link;
        LinearLayout layout1;
        public EnlacesHolder(@NonNull View itemView) {
            super(itemView);
            imagen = itemView.findViewById(R.id.imagenHolder);
            nombre = itemView.findViewById(R.id.nombreHolder);
            // This check must match the one in onCreateViewHolder, because urlHolder exists only
            // in the one-column layout.
            if(Utilidades.visualizacion==1){
                link = itemView.findViewById(R.id.urlHolder);
            }
            layout1 = itemView.findViewById(R.id.recicler1);
        }
    }
}
