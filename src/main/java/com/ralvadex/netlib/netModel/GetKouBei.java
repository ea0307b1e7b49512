/*
 * Reads a word-of-mouth review XML stream with an Android pull parser into an ordered list of
 * key/value pairs, one pair per recognised child tag. Parsing happens in getList rather than the
 * constructor: getList walks the events, starts a fresh list at each entry tag, and hands each
 * recognised child tag to addMap. addMap appends the pair to the shared mList field, except for
 * one key that goes to the front. getList closes the stream when it reaches the end without error.
 */
package com.ralvadex.netlib.netModel;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetKouBei {
    private static final String entry = "entry";
    /**
     * Each of the thirteen tag names from strengths to summary is handled the same way: its
     * element becomes one KouBei through addMap.
     */
    private static final String strengths = "strengths";
    private static final String weaknesses = "weaknesses";
    private static final String impression = "impression";
    private static final String appearance = "appearance";
    private static final String upholstery = "upholstery";
    private static final String space = "space";
    private static final String operation = "operation";
    private static final String power = "power";
    private static final String fuel = "fuel";
    private static final String assembly = "assembly";
    private static final String security = "security";
    private static final String service = "service";
    private static final String summary = "summary";
    /**
     * Supplied by the caller and read only inside getList.
     */
    private InputStream mInputStream = null;
    /**
     * Stays null until an entry tag is met, so a document with no entry element makes getList
     * return null.
     */
    private List<KouBei> mList = null;
    public GetKouBei(InputStream inputStream) {
        this.mInputStream = inputStream;

    }


    /**
     * Returns null when the stream is null or no entry tag appears. When an exception is caught
     * after an entry tag, it returns whatever pairs were collected up to that point.
     */
    public List<KouBei> getList() {
        if(mInputStream != null) {
            XmlPullParser xmlPullParser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            try {
                xmlPullParser.setInput(mInputStream, "UTF-8"); // 设置输入流 并指明编码方式

                int eventType = xmlPullParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {// 如果xml没有结束，则进入循环
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            // Resets the list at the start of each document, so results depend
                            // only on this parse.
                            mList = null;
                            break;
                        case XmlPullParser.START_TAG:
                            // Each entry tag replaces the list with a new empty one, so when there
                            // are several entry elements only pairs after the last one are
                            // returned.
                            if (entry.equals(xmlPullParser.getName())) {// 如果遇到entry标签，初始化列表mList
                                mList = new ArrayList<KouBei>();
                            }
                            // Recognised child tags that appear before any entry tag are skipped
                            // because there is no list to add to yet.
                            if(mList != null) {
                                if (strengths.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (weaknesses.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (impression.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (appearance.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (upholstery.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (space.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (operation.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (power.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (fuel.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (assembly.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (security.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (service.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                } else if (summary.equals(xmlPullParser.getName())) {
                                    addMap(xmlPullParser);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // addMap's nextText leaves the parser on the child's END_TAG, so this next()
                    // moves on past that child rather than re-reading it.
                    eventType = xmlPullParser.next();
                }
                // The close is reached only when the loop finishes without an exception.
                if(mInputStream != null){
                    mInputStream.close();
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so callers see failures only as a null or
                // shortened list.
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * The key is the element's first attribute (index 0) and the value is its text. nextText
     * throws XmlPullParserException if the element holds child elements rather than plain text.
     */
    private void addMap(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        KouBei koubei = new KouBei();
        koubei.key = xmlPullParser.getAttributeValue(0);
        koubei.value = xmlPullParser.nextText();
        // A pair keyed "印象" is put at index 0, but only when the list already has items. For
        // example, [A, B] becomes [印象, A, B], while with an empty list the pair is not added at
        // all.
        if ("印象".equals(koubei.key)) {
            if(mList.size() > 0) {
                mList.add(0, koubei);
            }
        } else {
            mList.add(koubei);
        }
    }

    /**
     * A non-static inner class, so creating one outside GetKouBei needs an enclosing GetKouBei
     * instance.
     */
    public class KouBei {
        public String key;
        public String value;
    }
}
