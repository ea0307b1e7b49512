/*
 * Reads an access-standard reply and keeps a single MoveCityModel built from the last entry of
 * AccessStandardList, turning its numeric exhaust code into a display label.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.netlib.model.MoveCityModel;

import java.util.Collection;
import java.util.Map;

public class GetMoveCityModel {

    private MoveCityModel model;

    public MoveCityModel getModel() {
        return model;
    }

    /**
     * There is no null check, so a null map or a missing AccessStandardList key throws
     * NullPointerException.
     */
    public GetMoveCityModel(Map<String, Object> result) {
        Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) result.get("AccessStandardList");
        // Each entry replaces model, so only the last entry is kept, and an empty list leaves
        // model null.
        for (Map<String, Object> map : carModels) {
            model = new MoveCityModel();
            model.setName(String.valueOf(map.get("CMB_Name")));
            model.setDes(String.valueOf(map.get("StandardDetails")));
            String sizes = String.valueOf(map.get("ExhaustStardard"));
            // Non-numeric text, including "null" from a missing key, throws NumberFormatException
            // out of the constructor.
            int size = Integer.valueOf(sizes);
            // Codes 1 to 4 are replaced by labels. Any other number keeps its raw text; for
            // example, "7" is stored as "7".
            switch (size) {
                case 1:
                    sizes = "国2排放标准(欧2)";
                    break;
                case 2:
                    sizes = "国3排放标准(欧3)";
                    break;
                case 3:
                    sizes = "国4排放标准(欧4)";
                    break;
                case 4:
                    sizes = "国5排放标准(欧5)";
                    break;

            }
            model.setSize(sizes);
        }
    }
}
