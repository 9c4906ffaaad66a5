/*
 * Binds one prescribed drug, showing its name, the quantity with its pack unit as a key-value
 * pair, and its size as the key for a value of frequency, dosage and route.
 */
package com.ellafen.demo.ui.adapter;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.PrescriptionDetailEntity;
import com.ellafen.demo.utils.ViewHelper;

public class PrescriptionDrugListAdapter extends BaseGuideAdapter<PrescriptionDetailEntity.DrugDetailsVosBean, ViewHelper> {

    public PrescriptionDrugListAdapter() {
        super(R.layout.item_prescription_drug);
    }

    @Override
    protected void convert(ViewHelper helper, PrescriptionDetailEntity.DrugDetailsVosBean item) {

        helper.setText(R.id.ptv_drug_name, item.name);
        helper.setKeyValue(R.id.kv_size, item.number, item.packUnitName);
        // The parts are joined with full-width semicolons; a null part is printed as "null".
        helper.setKeyValue(R.id.kv_drug_info, item.size, item.freqMedName + "；" + item.dosage + "；" + item.routeAdmiName);

    }
}
