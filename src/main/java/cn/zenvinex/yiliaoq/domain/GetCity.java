/*
 * Response holder offering cities two ways: a top-level city list beside code and msg, and a
 * status plus a Data object that wraps cityList. Getters exist only for status, data and cityList.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 获取城市
 *
 */
public class GetCity {
    public String code;//"1",
    public String msg;//"具体信息",
    public List<CityItem> city;
    public int status;
    public Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        public List<CityItem> cityList;

        public List<CityItem> getCityList() {
            return cityList;
        }
    }
    

    public class CityItem {
        public int dictId;//"1",
        public String dictCode;//"222",
        public String dictName;//"xx",
        public String dictType;//"北京",
        public int dictLevel;//"1",
        public int dictPid;//"1",
        public int dictOrder;//"1",
        public long dictCreateDt;//1447137336,
        /**
         * isChecked and has_Child are the only booleans in CityItem, and isChecked starts false.
         */
        public boolean isChecked=false;
        public boolean has_Child;
        
       
    }
}
