/*
 * Holds fixed location data as static members: a default map center and default place names, six
 * bare JSON file names, four point coordinates, and two lookup tables filled in static
 * initializers. The first table maps a "county,district" string to an eight-digit code string and
 * is published as districtCodes behind an unmodifiable wrapper. The second block builds a map from
 * those same code strings to LatLng coordinates, for example code "63000050" with
 * LatLng(25.046058, 121.516565). The static blocks run in text order when the class is first
 * initialized, so districtCodes is complete before any caller can read it.
 */
package app.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and there are no instance fields, so the class works as a namespace read
 * through its name, such as LocationConfig.districtCodes; an instance would carry nothing of its
 * own.
 */
public class LocationConfig {
    /**
     * Latitude 25.047545, longitude 121.516948, in LatLng's (latitude, longitude) order. It lies
     * about 0.0015 degrees north and 0.0004 degrees east of the point the second table stores
     * under "63000050". districtCodes gives that code for both "臺北市,中正區" and "台北市,中正區", so this
     * center sits close to the stored point of the default district.
     */
    public static LatLng taipeiCenter = new LatLng(25.047545, 121.516948);
    /**
     * Spelled with 台 rather than 臺. districtCodes holds Taipei under both spellings, so
     * defaultCity + "," + defaultDistrict gives the key "台北市,中正區", which maps to "63000050". For a
     * county listed under one spelling only, a default would have to use exactly the listed form
     * or the lookup returns null.
     */
    public static String defaultCity = "台北市";
    /**
     * Only meaningful together with defaultCity: the table also has "基隆市,中正區" with code
     * "10017010", so "中正區" alone does not pick out one district.
     */
    public static String defaultDistrict = "中正區";
    /**
     * Neither table goes below district level, so this value is never part of a key here, and
     * changing it has no effect on either table.
     */
    public static String defaultVillage = "黎明里";
    /**
     * This and the next five file-name fields are bare names with a .json extension and no
     * directory part. Like the other String and LatLng fields above, they are static but not
     * final, so they are not compile-time constants and each read sees the field's current value
     * rather than a value inlined into the reading class.
     */
    public static String stationsFile = "stations.json";
    public static String aqiFile = "aqi.json";
    public static String uviFile = "uvi.json";
    public static String weekWeatherReportFile = "weekWeatherReport.json";
    public static String dayWeatherReportFile = "dayWeatherReport.json";
    public static String weatherHelperFile = "weatherHelper.json";
    /**
     * Near, but not equal to, the point stored under "09007010", the code for "連江縣,南竿鄉": that
     * entry is LatLng(26.154204, 119.929303), about 0.0012 degrees north and 0.0071 degrees west
     * of this one.
     */
    public static LatLng nanganCenter = new LatLng(26.152961, 119.936376);
    /**
     * The point under "09007020" ("連江縣,北竿鄉") lies about 0.0070 degrees south and 0.0053 degrees
     * west of this one, so this field and that table entry should not be treated as
     * interchangeable values.
     */
    public static LatLng beiganCenter = new LatLng(26.233963, 119.993805);
    /**
     * The gap to its table entry is the widest of the four center fields: "09007030" ("連江縣,莒光鄉")
     * lies about 0.0090 degrees north and 0.0368 degrees west of this point.
     */
    public static LatLng juguangCenter = new LatLng(25.964600, 119.961385);
    /**
     * The "09007040" entry ("連江縣,東引鄉") lies about 0.0019 degrees north and 0.0082 degrees west of
     * this point. There is no such center field for any 金門縣 township.
     */
    public static LatLng dongyinCenter = new LatLng(26.367238, 120.489750);
    /**
     * Maps "county,district" to a code string. Keys use an ASCII comma with no spaces, for example
     * "宜蘭縣,宜蘭市" gives "10002010"; a key built any other way, or a name not listed, gets null from
     * get. Values repeat where a county has two spellings, so the map cannot be inverted one to
     * one: "63000050" is the value of both Taipei 中正區 keys. Being final, it is assigned exactly
     * once, at the end of the first static block.
     */
    public static final Map<String, String> districtCodes;

    static {
        // A local builder map, filled by the put calls below and then handed to the unmodifiable
        // wrapper; no other reference to it leaves this block, so after the block ends the wrapper
        // is the only way to reach the entries.
        Map<String, String> temp = new HashMap<String, String>();
        //連江縣,馬祖地區-[南竿][北竿][莒光][東引]
        temp.put("連江縣,南竿鄉", "09007010");
        // Each put adds one district. HashMap.put replaces the value when a key repeats, so adding
        // a key that already exists would silently overwrite the earlier code with no error; in
        // the table as written every key is distinct.
        temp.put("連江縣,北竿鄉", "09007020");
        temp.put("連江縣,莒光鄉", "09007030");
        temp.put("連江縣,東引鄉", "09007040");

        //金門縣
        temp.put("金門縣,金城鎮", "09020010");
        // 金門縣 codes, like the 連江縣 ones, begin with "09". Keeping codes as strings preserves that
        // leading zero; turned into numbers they would lose it and stop matching the string keys
        // of the coordinate table.
        temp.put("金門縣,金沙鎮", "09020020");
        temp.put("金門縣,金湖鎮", "09020030");
        temp.put("金門縣,金寧鄉", "09020040");
        temp.put("金門縣,烈嶼鄉", "09020050");
        temp.put("金門縣,烏坵鄉", "09020060");

        // 宜蘭縣-[宜蘭市]
        temp.put("宜蘭縣,宜蘭市", "10002010");
        //宜蘭縣-[其他地區]
        temp.put("宜蘭縣,羅東鎮", "10002020");
        // Within one county every code shares its first five characters, and the last three step
        // by 10 in listing order, here "10002010" to "10002120" for twelve districts. The map does
        // not compute codes from this pattern; it only stores what is written, so each new entry
        // needs its code spelled out in full.
        temp.put("宜蘭縣,蘇澳鎮", "10002030");
        temp.put("宜蘭縣,頭城鎮", "10002040");
        temp.put("宜蘭縣,礁溪鄉", "10002050");
        temp.put("宜蘭縣,壯圍鄉", "10002060");
        temp.put("宜蘭縣,員山鄉", "10002070");
        temp.put("宜蘭縣,冬山鄉", "10002080");
        temp.put("宜蘭縣,五結鄉", "10002090");
        temp.put("宜蘭縣,三星鄉", "10002100");
        temp.put("宜蘭縣,大同鄉", "10002110");
        temp.put("宜蘭縣,南澳鄉", "10002120");

        //新竹縣-[竹北市]
        temp.put("新竹縣,竹北市", "10004010");
        //新竹縣-[其他地區]
        temp.put("新竹縣,竹東鎮", "10004020");
        // 新竹縣 and 新竹市 differ only in the last character of the county part and carry different
        // codes: "新竹縣,竹北市" is "10004010" while "新竹市,東區" is "10018010". A key must keep that 縣 or 市
        // suffix to reach the right block.
        temp.put("新竹縣,新埔鎮", "10004030");
        temp.put("新竹縣,關西鎮", "10004040");
        temp.put("新竹縣,湖口鄉", "10004050");
        temp.put("新竹縣,新豐鄉", "10004060");
        temp.put("新竹縣,芎林鄉", "10004070");
        temp.put("新竹縣,橫山鄉", "10004080");
        temp.put("新竹縣,北埔鄉", "10004090");
        temp.put("新竹縣,寶山鄉", "10004100");
        temp.put("新竹縣,峨眉鄉", "10004110");
        temp.put("新竹縣,尖石鄉", "10004120");
        temp.put("新竹縣,五峰鄉", "10004130");

        //苗栗縣-[苗栗市]
        temp.put("苗栗縣,苗栗市", "10005010");
        //苗栗縣-[其他地區]
        temp.put("苗栗縣,苑裡鎮", "10005020");
        temp.put("苗栗縣,通霄鎮", "10005030");
        temp.put("苗栗縣,竹南鎮", "10005040");
        // Grouping comments such as the one above this block carry no data: 頭份市 here and 員林市 in
        // the 彰化縣 block are plain entries like any other, and the map records nothing about which
        // district a comment lists first.
        temp.put("苗栗縣,頭份市", "10005050");
        temp.put("苗栗縣,後龍鎮", "10005060");
        temp.put("苗栗縣,卓蘭鎮", "10005070");
        temp.put("苗栗縣,大湖鄉", "10005080");
        temp.put("苗栗縣,公館鄉", "10005090");
        temp.put("苗栗縣,銅鑼鄉", "10005100");
        temp.put("苗栗縣,南庄鄉", "10005110");
        temp.put("苗栗縣,頭屋鄉", "10005120");
        temp.put("苗栗縣,三義鄉", "10005130");
        temp.put("苗栗縣,西湖鄉", "10005140");
        temp.put("苗栗縣,造橋鄉", "10005150");
        temp.put("苗栗縣,三灣鄉", "10005160");
        temp.put("苗栗縣,獅潭鄉", "10005170");
        temp.put("苗栗縣,泰安鄉", "10005180");

        // 彰化縣-[彰化市]
        temp.put("彰化縣,彰化市", "10007010");
        //彰化縣-[其他地區]
        temp.put("彰化縣,鹿港鎮", "10007020");
        temp.put("彰化縣,和美鎮", "10007030");
        temp.put("彰化縣,線西鄉", "10007040");
        temp.put("彰化縣,伸港鄉", "10007050");
        temp.put("彰化縣,福興鄉", "10007060");
        temp.put("彰化縣,秀水鄉", "10007070");
        temp.put("彰化縣,花壇鄉", "10007080");
        temp.put("彰化縣,芬園鄉", "10007090");
        temp.put("彰化縣,員林市", "10007100");
        temp.put("彰化縣,溪湖鎮", "10007110");
        temp.put("彰化縣,田中鎮", "10007120");
        temp.put("彰化縣,大村鄉", "10007130");
        temp.put("彰化縣,埔鹽鄉", "10007140");
        temp.put("彰化縣,埔心鄉", "10007150");
        temp.put("彰化縣,永靖鄉", "10007160");
        temp.put("彰化縣,社頭鄉", "10007170");
        temp.put("彰化縣,二水鄉", "10007180");
        temp.put("彰化縣,北斗鎮", "10007190");
        temp.put("彰化縣,二林鎮", "10007200");
        temp.put("彰化縣,田尾鄉", "10007210");
        temp.put("彰化縣,埤頭鄉", "10007220");
        temp.put("彰化縣,芳苑鄉", "10007230");
        temp.put("彰化縣,大城鄉", "10007240");
        temp.put("彰化縣,竹塘鄉", "10007250");
        temp.put("彰化縣,溪州鄉", "10007260");

        //南投縣-[南投市]
        temp.put("南投縣,南投市", "10008010");
        //南投縣-[其他地區]
        temp.put("南投縣,埔里鎮", "10008020");
        temp.put("南投縣,草屯鎮", "10008030");
        temp.put("南投縣,竹山鎮", "10008040");
        temp.put("南投縣,集集鎮", "10008050");
        temp.put("南投縣,名間鄉", "10008060");
        temp.put("南投縣,鹿谷鄉", "10008070");
        temp.put("南投縣,中寮鄉", "10008080");
        temp.put("南投縣,魚池鄉", "10008090");
        temp.put("南投縣,國姓鄉", "10008100");
        temp.put("南投縣,水里鄉", "10008110");
        temp.put("南投縣,信義鄉", "10008120");
        temp.put("南投縣,仁愛鄉", "10008130");

        //雲林縣-[斗六市]
        temp.put("雲林縣,斗六市", "10009010");
        //雲林縣-[其他地區]
        temp.put("雲林縣,斗南鎮", "10009020");
        temp.put("雲林縣,虎尾鎮", "10009030");
        temp.put("雲林縣,西螺鎮", "10009040");
        temp.put("雲林縣,土庫鎮", "10009050");
        temp.put("雲林縣,北港鎮", "10009060");
        temp.put("雲林縣,古坑鄉", "10009070");
        temp.put("雲林縣,大埤鄉", "10009080");
        temp.put("雲林縣,莿桐鄉", "10009090");
        temp.put("雲林縣,林內鄉", "10009100");
        temp.put("雲林縣,二崙鄉", "10009110");
        temp.put("雲林縣,崙背鄉", "10009120");
        temp.put("雲林縣,麥寮鄉", "10009130");
        temp.put("雲林縣,東勢鄉", "10009140");
        temp.put("雲林縣,褒忠鄉", "10009150");
        // 臺西鄉 uses 臺 in the district part and has no 台 twin, so only "雲林縣,臺西鄉" finds "10009160";
        // the same holds for "屏東縣,霧臺鄉". Only four county names have a twin spelling, and none of
        // them changes the district part.
        temp.put("雲林縣,臺西鄉", "10009160");
        temp.put("雲林縣,元長鄉", "10009170");
        temp.put("雲林縣,四湖鄉", "10009180");
        temp.put("雲林縣,口湖鄉", "10009190");
        temp.put("雲林縣,水林鄉", "10009200");

        //嘉義縣-[太保市][朴子市]
        temp.put("嘉義縣,太保市", "10010010");
        // 嘉義縣 keys are distinct from 嘉義市 keys, which use "10020010" and "10020020"; as with 新竹,
        // the county suffix decides which block a lookup hits.
        temp.put("嘉義縣,朴子市", "10010020");
        //嘉義縣-[其他地區]
        temp.put("嘉義縣,布袋鎮", "10010030");
        temp.put("嘉義縣,大林鎮", "10010040");
        temp.put("嘉義縣,民雄鄉", "10010050");
        temp.put("嘉義縣,溪口鄉", "10010060");
        temp.put("嘉義縣,新港鄉", "10010070");
        temp.put("嘉義縣,六腳鄉", "10010080");
        temp.put("嘉義縣,東石鄉", "10010090");
        temp.put("嘉義縣,義竹鄉", "10010100");
        temp.put("嘉義縣,鹿草鄉", "10010110");
        temp.put("嘉義縣,水上鄉", "10010120");
        temp.put("嘉義縣,中埔鄉", "10010130");
        temp.put("嘉義縣,竹崎鄉", "10010140");
        temp.put("嘉義縣,梅山鄉", "10010150");
        temp.put("嘉義縣,番路鄉", "10010160");
        temp.put("嘉義縣,大埔鄉", "10010170");
        // 阿里山鄉 has four characters, as do 太麻里鄉, 三地門鄉 and 那瑪夏區, so district names vary in length;
        // code that takes a key apart should split on the comma rather than at a fixed character
        // position.
        temp.put("嘉義縣,阿里山鄉", "10010180");

        // 屏東縣-[屏東市]
        temp.put("屏東縣,屏東市", "10013010");
        //屏東縣-[其他地區]
        temp.put("屏東縣,潮州鎮", "10013020");
        temp.put("屏東縣,東港鎮", "10013030");
        temp.put("屏東縣,恆春鎮", "10013040");
        temp.put("屏東縣,萬丹鄉", "10013050");
        temp.put("屏東縣,長治鄉", "10013060");
        temp.put("屏東縣,麟洛鄉", "10013070");
        temp.put("屏東縣,九如鄉", "10013080");
        temp.put("屏東縣,里港鄉", "10013090");
        temp.put("屏東縣,鹽埔鄉", "10013100");
        temp.put("屏東縣,高樹鄉", "10013110");
        temp.put("屏東縣,萬巒鄉", "10013120");
        temp.put("屏東縣,內埔鄉", "10013130");
        temp.put("屏東縣,竹田鄉", "10013140");
        temp.put("屏東縣,新埤鄉", "10013150");
        temp.put("屏東縣,枋寮鄉", "10013160");
        temp.put("屏東縣,新園鄉", "10013170");
        temp.put("屏東縣,崁頂鄉", "10013180");
        temp.put("屏東縣,林邊鄉", "10013190");
        temp.put("屏東縣,南州鄉", "10013200");
        temp.put("屏東縣,佳冬鄉", "10013210");
        temp.put("屏東縣,琉球鄉", "10013220");
        temp.put("屏東縣,車城鄉", "10013230");
        temp.put("屏東縣,滿州鄉", "10013240");
        temp.put("屏東縣,枋山鄉", "10013250");
        temp.put("屏東縣,三地門鄉", "10013260");
        temp.put("屏東縣,霧臺鄉", "10013270");
        temp.put("屏東縣,瑪家鄉", "10013280");
        temp.put("屏東縣,泰武鄉", "10013290");
        temp.put("屏東縣,來義鄉", "10013300");
        temp.put("屏東縣,春日鄉", "10013310");
        temp.put("屏東縣,獅子鄉", "10013320");
        temp.put("屏東縣,牡丹鄉", "10013330");



        //臺東縣-[臺東市]
        temp.put("臺東縣,臺東市", "10014010");
        //臺東縣-[其他地區]
        temp.put("臺東縣,成功鎮", "10014020");
        // 臺東縣 and 台東縣 are two separate sets of keys that repeat the same sixteen codes, "10014010"
        // to "10014160"; a change to a 臺東縣 code has to be copied to its 台東縣 twin, or the two
        // spellings will disagree.
        temp.put("臺東縣,關山鎮", "10014030");
        temp.put("臺東縣,卑南鄉", "10014040");
        temp.put("臺東縣,鹿野鄉", "10014050");
        temp.put("臺東縣,池上鄉", "10014060");
        temp.put("臺東縣,東河鄉", "10014070");
        temp.put("臺東縣,長濱鄉", "10014080");
        temp.put("臺東縣,太麻里鄉", "10014090");
        temp.put("臺東縣,大武鄉", "10014100");
        temp.put("臺東縣,綠島鄉", "10014110");
        temp.put("臺東縣,海端鄉", "10014120");
        temp.put("臺東縣,延平鄉", "10014130");
        temp.put("臺東縣,金峰鄉", "10014140");
        temp.put("臺東縣,達仁鄉", "10014150");
        temp.put("臺東縣,蘭嶼鄉", "10014160");

        //台東縣 (same codes as 臺東縣)
        temp.put("台東縣,臺東市", "10014010");
        temp.put("台東縣,成功鎮", "10014020");
        temp.put("台東縣,關山鎮", "10014030");
        temp.put("台東縣,卑南鄉", "10014040");
        temp.put("台東縣,鹿野鄉", "10014050");
        temp.put("台東縣,池上鄉", "10014060");
        temp.put("台東縣,東河鄉", "10014070");
        temp.put("台東縣,長濱鄉", "10014080");
        temp.put("台東縣,太麻里鄉", "10014090");
        temp.put("台東縣,大武鄉", "10014100");
        temp.put("台東縣,綠島鄉", "10014110");
        temp.put("台東縣,海端鄉", "10014120");
        temp.put("台東縣,延平鄉", "10014130");
        temp.put("台東縣,金峰鄉", "10014140");
        temp.put("台東縣,達仁鄉", "10014150");
        temp.put("台東縣,蘭嶼鄉", "10014160");

        //花蓮縣-[花蓮市]
        temp.put("花蓮縣,花蓮市", "10015010");
        //花蓮縣-[其他地區]
        temp.put("花蓮縣,鳳林鎮", "10015020");
        temp.put("花蓮縣,玉里鎮", "10015030");
        temp.put("花蓮縣,新城鄉", "10015040");
        temp.put("花蓮縣,吉安鄉", "10015050");
        temp.put("花蓮縣,壽豐鄉", "10015060");
        temp.put("花蓮縣,光復鄉", "10015070");
        temp.put("花蓮縣,豐濱鄉", "10015080");
        temp.put("花蓮縣,瑞穗鄉", "10015090");
        temp.put("花蓮縣,富里鄉", "10015100");
        temp.put("花蓮縣,秀林鄉", "10015110");
        temp.put("花蓮縣,萬榮鄉", "10015120");
        temp.put("花蓮縣,卓溪鄉", "10015130");

        //澎湖縣-[馬公市]
        temp.put("澎湖縣,馬公市", "10016010");
        //澎湖縣-[其他地區]
        temp.put("澎湖縣,湖西鄉", "10016020");
        temp.put("澎湖縣,白沙鄉", "10016030");
        temp.put("澎湖縣,西嶼鄉", "10016040");
        temp.put("澎湖縣,望安鄉", "10016050");
        temp.put("澎湖縣,七美鄉", "10016060");

        //基隆市
        temp.put("基隆市,中正區", "10017010");
        temp.put("基隆市,七堵區", "10017020");
        temp.put("基隆市,暖暖區", "10017030");
        temp.put("基隆市,仁愛區", "10017040");
        temp.put("基隆市,中山區", "10017050");
        temp.put("基隆市,安樂區", "10017060");
        temp.put("基隆市,信義區", "10017070");

        //新竹市
        temp.put("新竹市,東區", "10018010");
        temp.put("新竹市,北區", "10018020");
        temp.put("新竹市,香山區", "10018030");

        //嘉義市
        temp.put("嘉義市,東區", "10020010");
        temp.put("嘉義市,西區", "10020020");

        //臺北市 63
        temp.put("臺北市,松山區", "63000010");
        temp.put("臺北市,信義區", "63000020");
        temp.put("臺北市,大安區", "63000030");
        temp.put("臺北市,中山區", "63000040");
        temp.put("臺北市,中正區", "63000050");
        temp.put("臺北市,大同區", "63000060");
        temp.put("臺北市,萬華區", "63000070");
        temp.put("臺北市,文山區", "63000080");
        temp.put("臺北市,南港區", "63000090");
        temp.put("臺北市,內湖區", "63000100");
        temp.put("臺北市,士林區", "63000110");
        temp.put("臺北市,北投區", "63000120");

        //台北市 (same codes as 臺北市)
        temp.put("台北市,松山區", "63000010");
        temp.put("台北市,信義區", "63000020");
        temp.put("台北市,大安區", "63000030");
        temp.put("台北市,中山區", "63000040");
        // This key is exactly defaultCity + "," + defaultDistrict, so it is the entry the defaults
        // resolve to, giving "63000050"; the second table stores LatLng(25.046058, 121.516565) for
        // that code.
        temp.put("台北市,中正區", "63000050");
        temp.put("台北市,大同區", "63000060");
        temp.put("台北市,萬華區", "63000070");
        temp.put("台北市,文山區", "63000080");
        temp.put("台北市,南港區", "63000090");
        temp.put("台北市,內湖區", "63000100");
        temp.put("台北市,士林區", "63000110");
        temp.put("台北市,北投區", "63000120");

        //高雄市 64
        temp.put("高雄市,鹽埕區", "64000010");
        temp.put("高雄市,鼓山區", "64000020");
        temp.put("高雄市,左營區", "64000030");
        temp.put("高雄市,楠梓區", "64000040");
        temp.put("高雄市,三民區", "64000050");
        temp.put("高雄市,新興區", "64000060");
        temp.put("高雄市,前金區", "64000070");
        temp.put("高雄市,苓雅區", "64000080");
        temp.put("高雄市,前鎮區", "64000090");
        temp.put("高雄市,旗津區", "64000100");
        temp.put("高雄市,小港區", "64000110");
        temp.put("高雄市,鳳山區", "64000120");
        temp.put("高雄市,林園區", "64000130");
        temp.put("高雄市,大寮區", "64000140");
        temp.put("高雄市,大樹區", "64000150");
        temp.put("高雄市,大社區", "64000160");
        temp.put("高雄市,仁武區", "64000170");
        temp.put("高雄市,鳥松區", "64000180");
        temp.put("高雄市,岡山區", "64000190");
        temp.put("高雄市,橋頭區", "64000200");
        temp.put("高雄市,燕巢區", "64000210");
        temp.put("高雄市,田寮區", "64000220");
        temp.put("高雄市,阿蓮區", "64000230");
        temp.put("高雄市,路竹區", "64000240");
        temp.put("高雄市,湖內區", "64000250");
        temp.put("高雄市,茄萣區", "64000260");
        temp.put("高雄市,永安區", "64000270");
        temp.put("高雄市,彌陀區", "64000280");
        temp.put("高雄市,梓官區", "64000290");
        temp.put("高雄市,旗山區", "64000300");
        temp.put("高雄市,美濃區", "64000310");
        temp.put("高雄市,六龜區", "64000320");
        temp.put("高雄市,甲仙區", "64000330");
        temp.put("高雄市,杉林區", "64000340");
        temp.put("高雄市,內門區", "64000350");
        temp.put("高雄市,茂林區", "64000360");
        temp.put("高雄市,桃源區", "64000370");
        temp.put("高雄市,那瑪夏區", "64000380");

        //新北市 65
        temp.put("新北市,板橋區", "65000010");
        temp.put("新北市,三重區", "65000020");
        temp.put("新北市,中和區", "65000030");
        temp.put("新北市,永和區", "65000040");
        temp.put("新北市,新莊區", "65000050");
        temp.put("新北市,新店區", "65000060");
        temp.put("新北市,樹林區", "65000070");
        temp.put("新北市,鶯歌區", "65000080");
        temp.put("新北市,三峽區", "65000090");
        temp.put("新北市,淡水區", "65000100");
        temp.put("新北市,汐止區", "65000110");
        temp.put("新北市,瑞芳區", "65000120");
        temp.put("新北市,土城區", "65000130");
        temp.put("新北市,蘆洲區", "65000140");
        temp.put("新北市,五股區", "65000150");
        temp.put("新北市,泰山區", "65000160");
        temp.put("新北市,林口區", "65000170");
        temp.put("新北市,深坑區", "65000180");
        temp.put("新北市,石碇區", "65000190");
        temp.put("新北市,坪林區", "65000200");
        temp.put("新北市,三芝區", "65000210");
        temp.put("新北市,石門區", "65000220");
        temp.put("新北市,八里區", "65000230");
        temp.put("新北市,平溪區", "65000240");
        temp.put("新北市,雙溪區", "65000250");
        temp.put("新北市,貢寮區", "65000260");
        temp.put("新北市,金山區", "65000270");
        temp.put("新北市,萬里區", "65000280");
        temp.put("新北市,烏來區", "65000290");

        //桃園市
        temp.put("桃園市,桃園區", "68000010");
        temp.put("桃園市,中壢區", "68000020");
        temp.put("桃園市,大溪區", "68000030");
        temp.put("桃園市,楊梅區", "68000040");
        temp.put("桃園市,蘆竹區", "68000050");
        temp.put("桃園市,大園區", "68000060");
        temp.put("桃園市,龜山區", "68000070");
        temp.put("桃園市,八德區", "68000080");
        temp.put("桃園市,龍潭區", "68000090");
        temp.put("桃園市,平鎮區", "68000100");
        temp.put("桃園市,新屋區", "68000110");
        temp.put("桃園市,觀音區", "68000120");
        temp.put("桃園市,復興區", "68000130");

        //臺中市 66
        temp.put("臺中市,中區", "66000010");
        temp.put("臺中市,東區", "66000020");
        temp.put("臺中市,南區", "66000030");
        temp.put("臺中市,西區", "66000040");
        temp.put("臺中市,北區", "66000050");
        temp.put("臺中市,西屯區", "66000060");
        temp.put("臺中市,南屯區", "66000070");
        temp.put("臺中市,北屯區", "66000080");
        temp.put("臺中市,豐原區", "66000090");
        temp.put("臺中市,東勢區", "66000100");
        temp.put("臺中市,大甲區", "66000110");
        temp.put("臺中市,清水區", "66000120");
        temp.put("臺中市,沙鹿區", "66000130");
        temp.put("臺中市,梧棲區", "66000140");
        temp.put("臺中市,后里區", "66000150");
        temp.put("臺中市,神岡區", "66000160");
        temp.put("臺中市,潭子區", "66000170");
        temp.put("臺中市,大雅區", "66000180");
        temp.put("臺中市,新社區", "66000190");
        temp.put("臺中市,石岡區", "66000200");
        temp.put("臺中市,外埔區", "66000210");
        temp.put("臺中市,大安區", "66000220");
        temp.put("臺中市,烏日區", "66000230");
        temp.put("臺中市,大肚區", "66000240");
        temp.put("臺中市,龍井區", "66000250");
        temp.put("臺中市,霧峰區", "66000260");
        temp.put("臺中市,太平區", "66000270");
        temp.put("臺中市,大里區", "66000280");
        temp.put("臺中市,和平區", "66000290");

        //臺南市 67
        temp.put("臺南市,新營區", "67000010");
        temp.put("臺南市,鹽水區", "67000020");
        temp.put("臺南市,白河區", "67000030");
        temp.put("臺南市,柳營區", "67000040");
        temp.put("臺南市,後壁區", "67000050");
        temp.put("臺南市,東山區", "67000060");
        temp.put("臺南市,麻豆區", "67000070");
        temp.put("臺南市,下營區", "67000080");
        temp.put("臺南市,六甲區", "67000090");
        temp.put("臺南市,官田區", "67000100");
        temp.put("臺南市,大內區", "67000110");
        temp.put("臺南市,佳里區", "67000120");
        temp.put("臺南市,學甲區", "67000130");
        temp.put("臺南市,西港區", "67000140");
        temp.put("臺南市,七股區", "67000150");
        temp.put("臺南市,將軍區", "67000160");
        temp.put("臺南市,北門區", "67000170");
        temp.put("臺南市,新化區", "67000180");
        temp.put("臺南市,善化區", "67000190");
        temp.put("臺南市,新市區", "67000200");
        temp.put("臺南市,安定區", "67000210");
        temp.put("臺南市,山上區", "67000220");
        temp.put("臺南市,玉井區", "67000230");
        temp.put("臺南市,楠西區", "67000240");
        temp.put("臺南市,南化區", "67000250");
        temp.put("臺南市,左鎮區", "67000260");
        temp.put("臺南市,仁德區", "67000270");
        temp.put("臺南市,歸仁區", "67000280");
        temp.put("臺南市,關廟區", "67000290");
        temp.put("臺南市,龍崎區", "67000300");
        temp.put("臺南市,永康區", "67000310");
        // 東區, 南區, 北區 and 中西區 come late in this block and so carry the high codes "67000320" to
        // "67000370", while 臺中市 uses the same short names with low codes such as "66000020" for
        // 東區; a code cannot be inferred from a district name.
        temp.put("臺南市,東區", "67000320");
        temp.put("臺南市,南區", "67000330");
        temp.put("臺南市,北區", "67000340");
        temp.put("臺南市,安南區", "67000350");
        temp.put("臺南市,安平區", "67000360");
        temp.put("臺南市,中西區", "67000370");

        //台中市 66
        temp.put("台中市,中區", "66000010");
        temp.put("台中市,東區", "66000020");
        temp.put("台中市,南區", "66000030");
        temp.put("台中市,西區", "66000040");
        temp.put("台中市,北區", "66000050");
        temp.put("台中市,西屯區", "66000060");
        temp.put("台中市,南屯區", "66000070");
        temp.put("台中市,北屯區", "66000080");
        temp.put("台中市,豐原區", "66000090");
        temp.put("台中市,東勢區", "66000100");
        temp.put("台中市,大甲區", "66000110");
        temp.put("台中市,清水區", "66000120");
        temp.put("台中市,沙鹿區", "66000130");
        temp.put("台中市,梧棲區", "66000140");
        temp.put("台中市,后里區", "66000150");
        temp.put("台中市,神岡區", "66000160");
        temp.put("台中市,潭子區", "66000170");
        temp.put("台中市,大雅區", "66000180");
        temp.put("台中市,新社區", "66000190");
        temp.put("台中市,石岡區", "66000200");
        temp.put("台中市,外埔區", "66000210");
        temp.put("台中市,大安區", "66000220");
        temp.put("台中市,烏日區", "66000230");
        temp.put("台中市,大肚區", "66000240");
        temp.put("台中市,龍井區", "66000250");
        temp.put("台中市,霧峰區", "66000260");
        temp.put("台中市,太平區", "66000270");
        temp.put("台中市,大里區", "66000280");
        temp.put("台中市,和平區", "66000290");

        //台南市 67
        temp.put("台南市,新營區", "67000010");
        temp.put("台南市,鹽水區", "67000020");
        temp.put("台南市,白河區", "67000030");
        temp.put("台南市,柳營區", "67000040");
        temp.put("台南市,後壁區", "67000050");
        temp.put("台南市,東山區", "67000060");
        temp.put("台南市,麻豆區", "67000070");
        temp.put("台南市,下營區", "67000080");
        temp.put("台南市,六甲區", "67000090");
        temp.put("台南市,官田區", "67000100");
        temp.put("台南市,大內區", "67000110");
        temp.put("台南市,佳里區", "67000120");
        temp.put("台南市,學甲區", "67000130");
        temp.put("台南市,西港區", "67000140");
        temp.put("台南市,七股區", "67000150");
        temp.put("台南市,將軍區", "67000160");
        temp.put("台南市,北門區", "67000170");
        temp.put("台南市,新化區", "67000180");
        temp.put("台南市,善化區", "67000190");
        temp.put("台南市,新市區", "67000200");
        temp.put("台南市,安定區", "67000210");
        temp.put("台南市,山上區", "67000220");
        temp.put("台南市,玉井區", "67000230");
        temp.put("台南市,楠西區", "67000240");
        temp.put("台南市,南化區", "67000250");
        temp.put("台南市,左鎮區", "67000260");
        temp.put("台南市,仁德區", "67000270");
        temp.put("台南市,歸仁區", "67000280");
        temp.put("台南市,關廟區", "67000290");
        temp.put("台南市,龍崎區", "67000300");
        temp.put("台南市,永康區", "67000310");
        temp.put("台南市,東區", "67000320");
        temp.put("台南市,南區", "67000330");
        temp.put("台南市,北區", "67000340");
        temp.put("台南市,安南區", "67000350");
        temp.put("台南市,安平區", "67000360");
        temp.put("台南市,中西區", "67000370");

        // Collections.unmodifiableMap returns a read-only view, so put, remove and clear on
        // districtCodes throw UnsupportedOperationException. It is a view rather than a copy, but
        // temp is a local that goes out of scope here, so its entries cannot be changed
        // afterwards. This is the single assignment the final field requires.
        districtCodes = Collections.unmodifiableMap(temp);
    }

    static {
        // District code -> center coordinate; the wrapped map is built but not kept
        Map<String, LatLng> temp = new HashMap<String, LatLng>();
        // Keys are the code strings that districtCodes uses as values, and each distinct code from
        // that map has an entry; values are LatLng(latitude, longitude) in degrees. Across the
        // table latitudes run from 22.005620 to 26.369152 and longitudes from 118.236334 to
        // 121.902069, so an entry whose first argument is above 100 has its arguments swapped.
        temp.put("10018020", new LatLng(24.818109, 120.962110));
        temp.put("10018010", new LatLng(24.806995, 120.965302));
        temp.put("10018030", new LatLng(24.798788, 120.933766));
        temp.put("10008090", new LatLng(23.897526, 120.927501));
        temp.put("10008080", new LatLng(23.880736, 120.758025));
        temp.put("10008100", new LatLng(24.041860, 120.849273));
        temp.put("10008050", new LatLng(23.830193, 120.778403));
        temp.put("10008040", new LatLng(23.759415, 120.663294));
        temp.put("10008070", new LatLng(23.747354, 120.745441));
        temp.put("10008060", new LatLng(23.840067, 120.694926));
        temp.put("10008010", new LatLng(23.913301, 120.679244));
        temp.put("10008120", new LatLng(23.698586, 120.846435));
        temp.put("10008110", new LatLng(23.813071, 120.847774));
        temp.put("10008030", new LatLng(23.975548, 120.672118));
        temp.put("10008020", new LatLng(23.968308, 120.961063));
        temp.put("10008130", new LatLng(24.023225, 121.124146));
        // Entries are grouped by county but not sorted, for example "68000010" is followed by
        // "68000130". HashMap ignores insertion order, so the grouping only helps reading, and a
        // repeated key would overwrite the earlier point without any error.
        temp.put("68000010", new LatLng(24.995720, 121.293452));
        temp.put("68000130", new LatLng(24.820342, 121.343410));
        temp.put("68000020", new LatLng(24.967495, 121.216919));
        temp.put("68000120", new LatLng(25.038202, 121.073654));
        temp.put("68000110", new LatLng(24.974325, 121.097324));
        temp.put("68000100", new LatLng(24.947382, 121.209999));
        temp.put("68000050", new LatLng(25.048746, 121.287054));
        temp.put("68000060", new LatLng(25.065700, 121.187251));
        temp.put("68000030", new LatLng(24.882288, 121.278915));
        temp.put("68000040", new LatLng(24.909366, 121.137642));
        temp.put("68000090", new LatLng(24.872568, 121.214096));
        temp.put("68000070", new LatLng(24.994330, 121.329690));
        temp.put("68000080", new LatLng(24.930720, 121.276395));
        // "09020060" ("金門縣,烏坵鄉") lies at longitude 119.445975, more than a degree east of the
        // other five 金門縣 points, which fall between 118.236334 and 118.408910; a box or average
        // built from one county's entries would stretch accordingly.
        temp.put("09020060", new LatLng(24.992845, 119.445975));
        // This "09020050" point holds the smallest longitude in the table, 118.236334.
        temp.put("09020050", new LatLng(24.431151, 118.236334));
        temp.put("09020040", new LatLng(24.452557, 118.326696));
        temp.put("09020030", new LatLng(24.443039, 118.408910));
        temp.put("09020020", new LatLng(24.490563, 118.404955));
        temp.put("09020010", new LatLng(24.434365, 118.312425));
        temp.put("10004110", new LatLng(24.690530, 121.011373));
        temp.put("10004010", new LatLng(24.841245, 120.995698));
        temp.put("10004120", new LatLng(24.706998, 121.193279));
        temp.put("10004020", new LatLng(24.738498, 121.083537));
        temp.put("10004130", new LatLng(24.633917, 121.111359));
        temp.put("10004030", new LatLng(24.829658, 121.063090));
        temp.put("10004100", new LatLng(24.767367, 120.982971));
        temp.put("10004080", new LatLng(24.718599, 121.133287));
        temp.put("10004090", new LatLng(24.703729, 121.048234));
        temp.put("10004040", new LatLng(24.794171, 121.167608));
        temp.put("10004050", new LatLng(24.902694, 121.039799));
        temp.put("10004060", new LatLng(24.902527, 120.977255));
        temp.put("10004070", new LatLng(24.775089, 121.073659));
        temp.put("10020020", new LatLng(23.466267, 120.427285));
        temp.put("10020010", new LatLng(23.480384, 120.445361));
        temp.put("10002020", new LatLng(24.678673, 121.758763));
        temp.put("10002030", new LatLng(24.596231, 121.833838));
        temp.put("10002040", new LatLng(24.861073, 121.815263));
        temp.put("10002050", new LatLng(24.825321, 121.763169));
        temp.put("10002100", new LatLng(24.667367, 121.645667));
        temp.put("10002110", new LatLng(24.679025, 121.601058));
        temp.put("10002010", new LatLng(24.753707, 121.745083));
        temp.put("10002120", new LatLng(24.467879, 121.795907));
        temp.put("10002060", new LatLng(24.748707, 121.777413));
        temp.put("10002070", new LatLng(24.745270, 121.715123));
        temp.put("10002080", new LatLng(24.636322, 121.784015));
        temp.put("10002090", new LatLng(24.686573, 121.790085));
        temp.put("09007010", new LatLng(26.154204, 119.929303));
        temp.put("09007020", new LatLng(26.226921, 119.988516));
        temp.put("09007030", new LatLng(25.973551, 119.924587));
        // "09007040" holds the highest latitude in the table, 26.369152.
        temp.put("09007040", new LatLng(26.369152, 120.481580));
        temp.put("10010110", new LatLng(23.413119, 120.300134));
        temp.put("10010100", new LatLng(23.337966, 120.235180));
        temp.put("10010060", new LatLng(23.604306, 120.384186));
        temp.put("10010170", new LatLng(23.296602, 120.585649));
        temp.put("10010050", new LatLng(23.553198, 120.420388));
        temp.put("10010160", new LatLng(23.466256, 120.545950));
        temp.put("10010080", new LatLng(23.494917, 120.283644));
        temp.put("10010070", new LatLng(23.553823, 120.339340));
        temp.put("10010180", new LatLng(23.473192, 120.705330));
        temp.put("10010020", new LatLng(23.459889, 120.237840));
        temp.put("10010130", new LatLng(23.426784, 120.514834));
        temp.put("10010010", new LatLng(23.460227, 120.323988));
        temp.put("10010120", new LatLng(23.430202, 120.390069));
        temp.put("10010040", new LatLng(23.605679, 120.463049));
        temp.put("10010150", new LatLng(23.586663, 120.547613));
        temp.put("10010030", new LatLng(23.379781, 120.158836));
        temp.put("10010140", new LatLng(23.524746, 120.543270));
        temp.put("10010090", new LatLng(23.460549, 120.145574));
        temp.put("10015010", new LatLng(23.983897, 121.598641));
        temp.put("10015120", new LatLng(23.716576, 121.402803));
        temp.put("10015110", new LatLng(24.120561, 121.616740));
        temp.put("10015030", new LatLng(23.337337, 121.307209));
        temp.put("10015020", new LatLng(23.746480, 121.443705));
        temp.put("10015130", new LatLng(23.348269, 121.295348));
        temp.put("10015100", new LatLng(23.181220, 121.242134));
        temp.put("10015090", new LatLng(23.498475, 121.367871));
        temp.put("10015080", new LatLng(23.603086, 121.513007));
        temp.put("10015050", new LatLng(23.974770, 121.555540));
        temp.put("10015040", new LatLng(24.041257, 121.596231));
        temp.put("10015070", new LatLng(23.671121, 121.415122));
        temp.put("10015060", new LatLng(23.872007, 121.500738));
        temp.put("10016020", new LatLng(23.585359, 119.644584));
        temp.put("10016010", new LatLng(23.567554, 119.570666));
        temp.put("10016040", new LatLng(23.602685, 119.498788));
        temp.put("10016030", new LatLng(23.668240, 119.590497));
        temp.put("10016060", new LatLng(23.208433, 119.416528));
        temp.put("10016050", new LatLng(23.359118, 119.492356));
        // Taipei's twelve codes. There is one point per code, so the "臺北市,…" and "台北市,…" keys
        // reach the same coordinate through their shared code, and this table needs no twin
        // entries.
        temp.put("63000120", new LatLng(25.134133, 121.494596));
        temp.put("63000010", new LatLng(25.051608, 121.568983));
        temp.put("63000110", new LatLng(25.094612, 121.511458));
        temp.put("63000100", new LatLng(25.071182, 121.580690));
        temp.put("63000040", new LatLng(25.066260, 121.525346));
        temp.put("63000050", new LatLng(25.046058, 121.516565));
        temp.put("63000020", new LatLng(25.035095, 121.558742));
        temp.put("63000030", new LatLng(25.028247, 121.526401));
        temp.put("63000080", new LatLng(24.991364, 121.561759));
        temp.put("63000090", new LatLng(25.056317, 121.598490));
        temp.put("63000060", new LatLng(25.068025, 121.507228));
        temp.put("63000070", new LatLng(25.036715, 121.491618));
        temp.put("65000100", new LatLng(25.188869, 121.435720));
        temp.put("65000080", new LatLng(24.957831, 121.346152));
        temp.put("65000090", new LatLng(24.936061, 121.360843));
        temp.put("65000040", new LatLng(25.010926, 121.511985));
        temp.put("65000270", new LatLng(25.224162, 121.628341));
        temp.put("65000050", new LatLng(25.037648, 121.442335));
        // "65000260" ("新北市,貢寮區") holds the largest longitude in the table, 121.902069.
        temp.put("65000260", new LatLng(25.023639, 121.902069));
        temp.put("65000060", new LatLng(24.969155, 121.533397));
        temp.put("65000290", new LatLng(24.873686, 121.539955));
        temp.put("65000070", new LatLng(24.991747, 121.416592));
        temp.put("65000280", new LatLng(25.179817, 121.681365));
        temp.put("65000230", new LatLng(25.151167, 121.393240));
        temp.put("65000010", new LatLng(25.011540, 121.450888));
        temp.put("65000220", new LatLng(25.293055, 121.559408));
        temp.put("65000020", new LatLng(25.062727, 121.480099));
        temp.put("65000250", new LatLng(25.035584, 121.857548));
        temp.put("65000030", new LatLng(25.000438, 121.492790));
        temp.put("65000240", new LatLng(25.028398, 121.729965));
        temp.put("65000210", new LatLng(25.259569, 121.492650));
        temp.put("65000200", new LatLng(24.937916, 121.703581));
        temp.put("65000190", new LatLng(24.993297, 121.649704));
        temp.put("65000150", new LatLng(25.084970, 121.429692));
        temp.put("65000160", new LatLng(25.061122, 121.423294));
        temp.put("65000170", new LatLng(25.078714, 121.380575));
        temp.put("65000180", new LatLng(25.004226, 121.607653));
        temp.put("65000110", new LatLng(25.065596, 121.650742));
        temp.put("65000120", new LatLng(25.110676, 121.801752));
        temp.put("65000130", new LatLng(24.974166, 121.434710));
        temp.put("65000140", new LatLng(25.086664, 121.465658));
        temp.put("10009080", new LatLng(23.647544, 120.423228));
        temp.put("10009190", new LatLng(23.584236, 120.177328));
        temp.put("10009070", new LatLng(23.644554, 120.553893));
        temp.put("10009180", new LatLng(23.639901, 120.216314));
        temp.put("10009090", new LatLng(23.762786, 120.494331));
        temp.put("10009200", new LatLng(23.574572, 120.237993));
        temp.put("10009040", new LatLng(23.799496, 120.457501));
        temp.put("10009150", new LatLng(23.692847, 120.295255));
        temp.put("10009030", new LatLng(23.710000, 120.437174));
        temp.put("10009140", new LatLng(23.676784, 120.244478));
        temp.put("10009060", new LatLng(23.577747, 120.294269));
        temp.put("10009170", new LatLng(23.651429, 120.307024));
        temp.put("10009050", new LatLng(23.679602, 120.384316));
        temp.put("10009160", new LatLng(23.702154, 120.188699));
        temp.put("10009110", new LatLng(23.772884, 120.404695));
        temp.put("10009100", new LatLng(23.757916, 120.604750));
        temp.put("10009020", new LatLng(23.681731, 120.469515));
        temp.put("10009130", new LatLng(23.755569, 120.243504));
        temp.put("10009010", new LatLng(23.698834, 120.518874));
        temp.put("10009120", new LatLng(23.764182, 120.350987));
        temp.put("64000060", new LatLng(22.632760, 120.301947));
        temp.put("64000290", new LatLng(22.762455, 120.259214));
        temp.put("64000050", new LatLng(22.649368, 120.291742));
        temp.put("64000040", new LatLng(22.730250, 120.318266));
        temp.put("64000030", new LatLng(22.691595, 120.287036));
        temp.put("64000020", new LatLng(22.638584, 120.273016));
        temp.put("64000010", new LatLng(22.626497, 120.278707));
        temp.put("64000210", new LatLng(22.795113, 120.354005));
        temp.put("64000220", new LatLng(22.871588, 120.351334));
        temp.put("64000230", new LatLng(22.884885, 120.319234));
        temp.put("64000240", new LatLng(22.856394, 120.251176));
        temp.put("64000250", new LatLng(22.910132, 120.203646));
        temp.put("64000090", new LatLng(22.588331, 120.310239));
        temp.put("64000260", new LatLng(22.908516, 120.174426));
        temp.put("64000080", new LatLng(22.623511, 120.304085));
        temp.put("64000270", new LatLng(22.820017, 120.216195));
        temp.put("64000070", new LatLng(22.629184, 120.286147));
        temp.put("64000280", new LatLng(22.783209, 120.242564));
        temp.put("64000300", new LatLng(22.890391, 120.475404));
        temp.put("64000310", new LatLng(22.896518, 120.533776));
        temp.put("64000180", new LatLng(22.661582, 120.356275));
        temp.put("64000190", new LatLng(22.799100, 120.286929));
        temp.put("64000150", new LatLng(22.695141, 120.425003));
        temp.put("64000140", new LatLng(22.607134, 120.387431));
        temp.put("64000130", new LatLng(22.509736, 120.386710));
        temp.put("64000120", new LatLng(22.628950, 120.354328));
        temp.put("64000110", new LatLng(22.567159, 120.330139));
        temp.put("64000100", new LatLng(22.612669, 120.259857));
        temp.put("64000320", new LatLng(23.000179, 120.624638));
        temp.put("64000330", new LatLng(23.085825, 120.579812));
        temp.put("64000340", new LatLng(22.973535, 120.531927));
        temp.put("64000350", new LatLng(22.944590, 120.454551));
        temp.put("64000360", new LatLng(22.888083, 120.655623));
        temp.put("64000370", new LatLng(23.161023, 120.756064));
        temp.put("64000160", new LatLng(22.731832, 120.338556));
        temp.put("64000380", new LatLng(23.240035, 120.688700));
        temp.put("64000170", new LatLng(22.703054, 120.339578));
        temp.put("64000200", new LatLng(22.759320, 120.297688));
        temp.put("10014020", new LatLng(23.102020, 121.371614));
        temp.put("10014130", new LatLng(22.904123, 121.077647));
        temp.put("10014010", new LatLng(22.756487, 121.138672));
        temp.put("10014120", new LatLng(23.103786, 121.168580));
        temp.put("10014040", new LatLng(22.784339, 121.078955));
        temp.put("10014150", new LatLng(22.298587, 120.874917));
        temp.put("10014030", new LatLng(23.049215, 121.155013));
        temp.put("10014140", new LatLng(22.596478, 120.952783));
        temp.put("10014110", new LatLng(22.670721, 121.460476));
        temp.put("10014100", new LatLng(22.342278, 120.882043));
        temp.put("10014090", new LatLng(22.617286, 120.999559));
        temp.put("10014060", new LatLng(23.124024, 121.206956));
        temp.put("10014050", new LatLng(22.941551, 121.143606));
        // "10014160" ("臺東縣,蘭嶼鄉") is the only 臺東縣 point below latitude 22.1; the next lowest in
        // that county, "10014150", is at 22.298587.
        temp.put("10014160", new LatLng(22.024722, 121.557778));
        temp.put("10014080", new LatLng(23.316795, 121.443323));
        temp.put("10014070", new LatLng(22.970526, 121.294647));
        temp.put("10005100", new LatLng(24.488751, 120.779668));
        temp.put("10005110", new LatLng(24.598865, 120.992181));
        temp.put("10005010", new LatLng(24.563327, 120.810970));
        temp.put("10005120", new LatLng(24.579517, 120.842914));
        temp.put("10005020", new LatLng(24.441421, 120.644959));
        temp.put("10005130", new LatLng(24.414619, 120.762009));
        temp.put("10005070", new LatLng(24.314649, 120.816396));
        temp.put("10005180", new LatLng(24.448973, 120.899784));
        temp.put("10005080", new LatLng(24.425185, 120.857997));
        temp.put("10005090", new LatLng(24.507572, 120.820309));
        temp.put("10005030", new LatLng(24.493071, 120.676106));
        temp.put("10005140", new LatLng(24.558384, 120.749169));
        temp.put("10005040", new LatLng(24.685651, 120.865292));
        temp.put("10005150", new LatLng(24.640182, 120.857273));
        temp.put("10005050", new LatLng(24.687917, 120.904766));
        temp.put("10005160", new LatLng(24.654906, 120.948627));
        temp.put("10005060", new LatLng(24.615428, 120.783847));
        temp.put("10005170", new LatLng(24.541316, 120.911900));
        temp.put("10017010", new LatLng(25.153191, 121.759355));
        temp.put("10017070", new LatLng(25.131324, 121.743102));
        temp.put("10017060", new LatLng(25.122817, 121.715042));
        temp.put("10017030", new LatLng(25.101908, 121.727652));
        temp.put("10017020", new LatLng(25.097645, 121.705027));
        temp.put("10017050", new LatLng(25.154739, 121.721458));
        temp.put("10017040", new LatLng(25.129443, 121.732586));
        temp.put("10013300", new LatLng(22.527868, 120.623488));
        temp.put("10013030", new LatLng(22.468431, 120.446219));
        temp.put("10013250", new LatLng(22.265762, 120.644421));
        temp.put("10013020", new LatLng(22.551628, 120.534887));
        temp.put("10013240", new LatLng(22.022579, 120.830601));
        temp.put("10013050", new LatLng(22.591255, 120.477053));
        temp.put("10013270", new LatLng(22.750784, 120.671000));
        // "10013040" ("屏東縣,恆春鎮") holds the lowest latitude in the table, 22.005620.
        temp.put("10013040", new LatLng(22.005620, 120.739267));
        temp.put("10013260", new LatLng(22.7300, 120.678000));
        temp.put("10013210", new LatLng(22.420985, 120.544388));
        temp.put("10013200", new LatLng(22.492187, 120.501729));
        temp.put("10013010", new LatLng(22.664236, 120.483389));
        temp.put("10013230", new LatLng(22.075498, 120.706222));
        temp.put("10013220", new LatLng(22.354779, 120.374245));
        temp.put("10013070", new LatLng(22.652337, 120.519039));
        temp.put("10013290", new LatLng(22.593631, 120.623792));
        temp.put("10013060", new LatLng(22.678252, 120.519151));
        temp.put("10013280", new LatLng(22.710287, 120.641303));
        temp.put("10013090", new LatLng(22.780915, 120.486413));
        temp.put("10013080", new LatLng(22.742028, 120.482341));
        temp.put("10013140", new LatLng(22.586459, 120.535983));
        temp.put("10013130", new LatLng(22.613822, 120.558674));
        temp.put("10013160", new LatLng(22.367263, 120.585440));
        temp.put("10013150", new LatLng(22.471981, 120.541838));
        temp.put("10013100", new LatLng(22.756190, 120.564632));
        temp.put("10013320", new LatLng(22.203535, 120.697395));
        temp.put("10013310", new LatLng(22.372740, 120.621031));
        temp.put("10013120", new LatLng(22.574483, 120.559724));
        temp.put("10013110", new LatLng(22.828307, 120.592252));
        temp.put("10013330", new LatLng(22.128092, 120.766205));
        temp.put("10013180", new LatLng(22.516479, 120.506052));
        temp.put("10013170", new LatLng(22.545606, 120.453485));
        temp.put("10013190", new LatLng(22.436711, 120.506257));
        temp.put("10007110", new LatLng(23.967903, 120.475412));
        temp.put("10007100", new LatLng(23.960809, 120.566222));
        temp.put("10007170", new LatLng(23.898478, 120.577712));
        temp.put("10007160", new LatLng(23.926423, 120.539588));
        temp.put("10007190", new LatLng(23.863301, 120.513686));
        temp.put("10007180", new LatLng(23.808358, 120.610779));
        temp.put("10007130", new LatLng(23.995175, 120.539115));
        temp.put("10007120", new LatLng(23.863241, 120.572807));
        temp.put("10007150", new LatLng(23.954739, 120.535390));
        temp.put("10007140", new LatLng(24.002038, 120.455432));
        temp.put("10007090", new LatLng(24.015384, 120.620811));
        temp.put("10007200", new LatLng(23.901470, 120.366228));
        temp.put("10007220", new LatLng(23.893303, 120.454040));
        temp.put("10007210", new LatLng(23.893948, 120.517800));
        temp.put("10007060", new LatLng(24.049723, 120.435720));
        temp.put("10007050", new LatLng(24.161568, 120.478036));
        temp.put("10007080", new LatLng(24.031358, 120.530105));
        temp.put("10007070", new LatLng(24.037015, 120.494706));
        temp.put("10007020", new LatLng(24.058958, 120.426901));
        temp.put("10007240", new LatLng(23.854033, 120.312810));
        temp.put("10007010", new LatLng(24.082575, 120.534059));
        temp.put("10007230", new LatLng(23.926058, 120.312202));
        temp.put("10007040", new LatLng(24.132324, 120.462580));
        temp.put("10007260", new LatLng(23.853448, 120.490937));
        temp.put("10007030", new LatLng(24.110231, 120.486077));
        temp.put("10007250", new LatLng(23.862199, 120.419721));
        temp.put("66000210", new LatLng(24.333798, 120.646212));
        temp.put("66000220", new LatLng(24.347963, 120.578366));
        temp.put("66000200", new LatLng(24.276692, 120.771892));
        temp.put("66000130", new LatLng(24.235084, 120.558133));
        temp.put("66000120", new LatLng(24.270172, 120.551630));
        temp.put("66000150", new LatLng(24.306704, 120.702572));
        temp.put("66000140", new LatLng(24.256657, 120.523706));
        temp.put("66000170", new LatLng(24.211248, 120.696998));
        temp.put("66000160", new LatLng(24.259570, 120.653231));
        temp.put("66000190", new LatLng(24.235529, 120.801405));
        temp.put("66000180", new LatLng(24.230893, 120.639650));
        temp.put("66000110", new LatLng(24.350838, 120.614294));
        temp.put("66000100", new LatLng(24.260329, 120.819757));
        temp.put("66000020", new LatLng(24.138430, 120.695505));
        temp.put("66000250", new LatLng(24.194294, 120.537625));
        temp.put("66000010", new LatLng(24.145697, 120.671241));
        temp.put("66000260", new LatLng(24.062818, 120.691954));
        temp.put("66000040", new LatLng(24.142918, 120.662950));
        temp.put("66000230", new LatLng(24.106527, 120.615582));
        temp.put("66000030", new LatLng(24.118842, 120.655667));
        temp.put("66000240", new LatLng(24.152888, 120.537574));
        temp.put("66000060", new LatLng(24.167277, 120.625579));
        temp.put("66000290", new LatLng(24.176581, 120.875458));
        temp.put("66000050", new LatLng(24.167748, 120.673950));
        temp.put("66000080", new LatLng(24.184730, 120.678370));
        temp.put("66000270", new LatLng(24.128150, 120.710202));
        temp.put("66000070", new LatLng(24.140056, 120.634645));
        temp.put("66000280", new LatLng(24.101152, 120.669500));
        temp.put("66000090", new LatLng(24.243892, 120.710004));
        temp.put("67000080", new LatLng(23.237385, 120.256237));
        temp.put("67000090", new LatLng(23.233520, 120.339356));
        temp.put("67000060", new LatLng(23.327872, 120.396428));
        temp.put("67000290", new LatLng(22.964584, 120.319710));
        temp.put("67000070", new LatLng(23.186698, 120.250389));
        temp.put("67000280", new LatLng(22.968751, 120.285793));
        temp.put("67000040", new LatLng(23.280281, 120.303703));
        temp.put("67000260", new LatLng(23.058656, 120.400655));
        temp.put("67000270", new LatLng(22.974167, 120.243591));
        temp.put("67000050", new LatLng(23.367849, 120.353189));
        temp.put("67000020", new LatLng(23.321798, 120.258080));
        temp.put("67000240", new LatLng(23.175871, 120.478265));
        temp.put("67000030", new LatLng(23.353101, 120.407533));
        temp.put("67000250", new LatLng(23.044758, 120.469696));
        temp.put("67000110", new LatLng(23.120705, 120.348871));
        temp.put("67000340", new LatLng(23.001415, 120.194801));
        temp.put("67000120", new LatLng(23.167042, 120.168965));
        temp.put("67000330", new LatLng(22.962938, 120.180564));
        temp.put("67000320", new LatLng(22.981955, 120.215911));
        temp.put("67000100", new LatLng(23.194993, 120.307229));
        temp.put("67000310", new LatLng(23.027864, 120.248884));
        temp.put("67000300", new LatLng(22.965160, 120.356746));
        temp.put("67000190", new LatLng(23.134077, 120.288637));
        temp.put("67000170", new LatLng(23.269539, 120.117299));
        temp.put("67000180", new LatLng(23.040281, 120.302799));
        temp.put("67000150", new LatLng(23.142472, 120.131322));
        temp.put("67000160", new LatLng(23.200646, 120.150613));
        temp.put("67000370", new LatLng(22.994044, 120.197595));
        temp.put("67000130", new LatLng(23.232162, 120.174230));
        temp.put("67000360", new LatLng(22.996394, 120.160419));
        temp.put("67000140", new LatLng(23.124740, 120.195379));
        temp.put("67000350", new LatLng(23.048965, 120.176615));
        temp.put("67000220", new LatLng(23.105318, 120.344485));
        temp.put("67000010", new LatLng(23.311830, 120.308433));
        temp.put("67000230", new LatLng(23.125487, 120.452020));
        temp.put("67000200", new LatLng(23.080674, 120.286963));
        temp.put("67000210", new LatLng(23.123267, 120.228927));
        Collections.unmodifiableMap(temp);
    }
}
