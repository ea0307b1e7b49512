/*
 * Extracts startup-image entries from a response map into BootPicUrlModel objects returned by
 * getList. The constructor walks the Data array from the start and handles only entries whose
 * ADType is 0, stopping at the first entry with any other type. For each such entry it uses the
 * first AppData element and reads its OpenLongTime. It then turns every ImgUrlList item with a
 * usable Size into a model carrying width, height, that OpenLongTime value and Url.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.BootPicUrlModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetBootPicUrlModel {

    private final static String  DATA = "Data";
    
    private final static String  ADTYPE = "ADType";
    
    private final static String  APPDATA = "AppData";
    
    private final static String  IMGURLLIST = "ImgUrlList";
    
    private final static String  OPENLONGTIME = "OpenLongTime";
    
    private final static String  SIZE = "Size";
    
    private final static String  URL = "Url";
    
    /**
     * Package-private and replaceable through setList; the constructor appends to it.
     */
    List<BootPicUrlModel> list = new ArrayList<BootPicUrlModel>();
    
    public GetBootPicUrlModel(Map<String,Object> resultMap) throws NetException{
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        
        @SuppressWarnings("unchecked")
        Collection<Map<String, Object>> newsModels =  (Collection<Map<String, Object>>)resultMap.get(DATA);
        
        if (newsModels != null) {
            for (Map<String, Object> temp : newsModels) {
                // ADType is read with -1 as the second argument; any value other than 0 ends the
                // loop with break, so type-0 entries after it are never read.
                if (NetUtil.getValueOfInt(String.valueOf(temp.get(ADTYPE)),-1)==0) {
                    @SuppressWarnings("unchecked")
                    Collection<Map<String, Object>> newsModels1 =  (Collection<Map<String, Object>>)temp.get(APPDATA);
                    if (newsModels1 != null) {
                        // only the first AppData entry is used
                        Iterator<Map<String, Object>> it1 = newsModels1.iterator();
                        if (it1.hasNext()) {
                            Map<String, Object> temp1 = it1.next();
                            // One value shared by every image of this AppData element.
                            int longTime = NetUtil.getValueOfInt(String.valueOf(temp1.get(OPENLONGTIME)),-1);
                            @SuppressWarnings("unchecked")
                            Collection<Map<String, Object>> newsModels2 =  (Collection<Map<String, Object>>)temp1.get(IMGURLLIST);
                            if (newsModels2!=null) {
                                for (Map<String, Object> temp2 : newsModels2) {
                                    BootPicUrlModel bootPicUrlModel = new BootPicUrlModel();
                                    // A missing Size becomes the text "null", and that text is
                                    // what Util.isNull checks.
                                    String size = String.valueOf(temp2.get(SIZE));
                                    if (!Util.isNull(size)) {
                                        // Size has the form "width_height"
                                        String[] sizeSplite = size.split("_");
                                        // For example, "720_1280" gives width 720 and height 1280,
                                        // while "720x1280" splits into one part, so that item is
                                        // still added with its Url but without width, height or
                                        // time.
                                        if (sizeSplite!=null&&sizeSplite.length>=2) {
                                            try {
                                                bootPicUrlModel.setWidthDpi(Integer.parseInt(sizeSplite[0]));
                                                bootPicUrlModel.setHeightDpi(Integer.parseInt(sizeSplite[1]));
                                                bootPicUrlModel.setLongTime(longTime);
                                            } catch (Exception e) {
                                                // A part that is not an integer, as in "a_b", throws
                                                // NumberFormatException and the item is skipped
                                                // entirely, even if its width was already set.
                                                continue;
                                            }
                                        }
                                        // Reached only when Size passed the checks above; items
                                        // skipped by continue never get here.
                                        bootPicUrlModel.setUrl(String.valueOf(temp2.get(URL)));  
                                        list.add(bootPicUrlModel);
                                    }
                                }                       
                            }
                        }
                    }  
                } else {
                    break;
                }
            }
        }
    }
    public List<BootPicUrlModel> getList() {
        return list;
    }
    /**
     * Replaces the list built by the constructor.
     */
    public void setList(List<BootPicUrlModel> list) {
        this.list = list;
    }
}
