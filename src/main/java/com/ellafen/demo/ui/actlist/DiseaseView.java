package com.ellafen.demo.ui.actlist;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.DiseaseEntity;

// 疾病MDT协作数据列表
interface DiseaseView extends BaseMvpLCEView<DiseaseEntity> {

}
