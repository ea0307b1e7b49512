/*
 * Models one car-series parameter row: a title, a Key that may list several comma-separated keys,
 * the matching units, and the values found. The JSON constructor splits Key and Units into lists.
 * addValues(JSONArray) then looks up each key in a response object and collects the values. It
 * also builds Unit as a comma-joined string that pairs each value with the unit at the same index.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车系参数明细类
 */
public class NewCarItemInfo implements Serializable{
    /**
     * title
     */
    private String Title;
    /**
     * 用于查询的key
     */
    private String Key;
    /**
     * 单位
     */
    private String Unit;
    /**
     * 查询名称keys列表，因为一个参数中有可能存在多个key，所以有此项
     */
    private List<String> keys;
    /**
     * 单位列表
     */
    private List<String> units;
    /**
     * value，因为一个参数中有可能存在多个值，所以有些要用list哒
     */
    private List<String> values;

    /**
     * Unit starts as an empty string because addValues appends to it.
     */
    public NewCarItemInfo() {
        Unit = "";
        keys = new ArrayList<>();
        units = new ArrayList<>();
        values = new ArrayList<>();
    }

    /**
     * A missing Title, Key or Units field reads as "". For example, Key "a,b" with Units "mm,kg"
     * gives keys [a, b] and units [mm, kg].
     */
    public NewCarItemInfo(JSONObject jsonObject) {
        this();
        Title = jsonObject.optString("Title","");
        Key = jsonObject.optString("Key","");
        String unit = jsonObject.optString("Units","");

        if (Key.contains(",")) {
            List<String> temp = Arrays.asList(Key.split(","));
            // String.split drops trailing empty parts. Key "," yields no parts, so keys stays
            // empty, while "a," yields just [a].
            if (null != temp && !temp.isEmpty()) {
                keys = temp;
            }
        } else {
            keys.add(Key);
        }
        if (unit.contains(",")) {
            List<String> temp = Arrays.asList(unit.split(","));
            if (null != temp && !temp.isEmpty()) {
                units = temp;
            }
        } else {
            units.add(unit);
        }
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String units) {
        Unit = units;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getUnits() {
        return units;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public void addValues(String values){
        this.values.add(values);
    }

    public void addValues(JSONArray jsonArray){
        try {
            // Only the first array element is read, and within it only the first object of its
            // "List" array.
            if(jsonArray.length() > 0){
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if(jsonObject.has("List")){
                    //包含list的jsonArray
                    JSONObject job = jsonObject.getJSONArray("List").getJSONObject(0);
                    for (int i = 0; i < keys.size(); i++) {
                        String key = keys.get(i);
                        String value =  job.optString(key,"");
                        // Empty values are skipped, so values can be shorter than keys, while
                        // units still pair by the key's index.
                        if("".equals(value)){
                            continue;
                        }
                        values.add(value);
                        String temp;
                        // Example: keys [a, b], units [mm] and {a:"10", b:"20"} append "10mm,"
                        // then "20,", giving "10mm,20" once the final comma is cut.
                        if(i < units.size()){
                            temp = value + units.get(i) + ",";
                        }else{
                            temp = value + ",";
                        }
                        // Appends to whatever Unit already holds, so a second call extends the
                        // string instead of replacing it.
                        Unit += temp;
                    }
                    Unit = Unit.substring(0, Unit.length()-1);
                }
            }
        } catch (Exception e) {
            // A JSON or string error is printed and not rethrown; whatever was added before it
            // stays.
            e.printStackTrace();
        }
    }
}
