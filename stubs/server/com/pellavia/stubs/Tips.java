// Stand-in for AMap's input-tips web service (POST http://restapi.amap.com/v3/assistant/inputtips), for
// tests and local runs: answers the seeded places whose name contains the keyword.
package com.pellavia.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tips {

    /** A seeded place; city and citycode are for matching only, the rest goes into the tip. */
    static class Place {
        String id, name, district, city, citycode, adcode, location, address, typecode;
    }

    private final List<Place> places;

    Tips(List<Place> places) {
        this.places = places;
    }

    /** Form fields output, keywords, city, citylimit, ... in; the service's JSON reply out. */
    Map<String, Object> search(Map<String, String> form) {
        String keyword = value(form.get("keywords")).trim();
        String city = value(form.get("city")).trim();
        List<Map<String, String>> tips = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (Place p : places) {
                // AMap returns tips from other cities too unless citylimit is true, but this stub
                // always keeps to the city, whatever citylimit says.
                if (!value(p.name).contains(keyword) || !inCity(p, city)) continue;
                Map<String, String> t = new LinkedHashMap<>();
                t.put("id", value(p.id));
                t.put("name", value(p.name));
                t.put("district", value(p.district));
                t.put("adcode", value(p.adcode));
                t.put("location", value(p.location));
                t.put("address", value(p.address));
                t.put("typecode", value(p.typecode));
                tips.add(t);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "1");
        reply.put("info", "OK");
        reply.put("infocode", "10000");
        reply.put("count", String.valueOf(tips.size()));
        reply.put("tips", tips);
        return reply;
    }

    /**
     * An empty city means everywhere. Otherwise the city may be given as a city code ("010"), an adcode
     * (the place's own, or its city's "110100" / province's "110000"), or a city name ("北京" / "北京市").
     */
    static boolean inCity(Place p, String city) {
        if (city.isEmpty()) return true;
        if (city.equals(p.citycode) || city.equals(p.adcode)) return true;
        String adcode = value(p.adcode);
        if (city.matches("\\d{6}") && adcode.length() == 6) {
            if (city.endsWith("0000")) return adcode.startsWith(city.substring(0, 2));
            if (city.endsWith("00")) return adcode.startsWith(city.substring(0, 4));
        }
        return !city.matches("\\d+") && value(p.city).startsWith(city);
    }

    static String value(String s) {
        return s == null ? "" : s;
    }
}
