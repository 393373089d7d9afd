/*
 * RecyclerView adapter that binds one string per row into the otrosholder layout. Every created
 * row view reports clicks to the adapter itself, and the adapter passes them on to whatever
 * listener is current at click time. Callers can therefore replace the listener, or the list via
 * filterList, without recreating any rows.
 */
package com.alretix.juanca.codereles1;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one text row per entry of textos. Every row click is forwarded to the single listener set
 * through setOnClickListener.
 */
public class AdapterOtros extends RecyclerView.Adapter<AdapterOtros.FragmentsHolder> implements View.OnClickListener {

    /**
     * Held by reference: the caller's list is used as given. After filterList, this points at the
     * filtered list.
     */
    List<String> textos;
    private View.OnClickListener listener;
    private Context context;
    public AdapterOtros(Context context, List<String> textos){

        this.textos=textos;
        this.context=context;

    }

    @NonNull
    @Override
    public FragmentsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.otrosholder,parent,false);

        FragmentsHolder fragmentsHolder=new FragmentsHolder(view);

        // The adapter, not the external listener, is attached to each row. A later
        // setOnClickListener call therefore also applies to rows that were created earlier.
        view.setOnClickListener(this);
        return fragmentsHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentsHolder holder, int position) {
        holder.nombre.setText(textos.get(position));
    }

    @Override
    public int getItemCount() {
        // Row count follows whichever list filterList last installed.
        return textos.size();
    }

    public static class FragmentsHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once per holder, so onBindViewHolder only sets text and does not search the
         * view tree.
         */
        TextView nombre;

        LinearLayout layout1;

        private static final String TAG = "";

        public FragmentsHolder(@NonNull View itemView) {
            super(itemView);

            nombre=itemView.findViewById(R.id.nombreHolder);
            layout1=itemView.findViewById(R.id.recicler1);

        }
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    // Shows the given list in place of the current one; the caller notifies the change.
    public void filterList(List<String> textosFiltro){
        this.textos = textosFiltro;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click is ignored rather than causing a NullPointerException.
        if ((listener != null)){
            listener.onClick(v);
        }
    }
}
