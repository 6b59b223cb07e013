/*
 * Fills the shared SdkAppManager.games catalog from the app's XML resource named moregame, whose
 * id SdkConfig resolves by reflection. The pull parser is walked one event at a time, and each
 * MoreGame start tag becomes an AppDetailItem built from that tag's attributes.
 */
package com.quatavia.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.quatavia.sdk.model.AppDetailItem;

public final class MoreGameXmlReader {
    private Context context;

    public MoreGameXmlReader(Context context) {
        this.context = context;
    }

    /**
     * Sleeps 100 ms on the calling thread first, and an interrupt only gets logged. Entries are
     * appended to SdkAppManager.games, which must already exist. The list is never cleared, so
     * calling this twice duplicates every game.
     */
    public final void readXml() {
        Resources resource = null;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        resource = context.getResources();
        try {
            // Resolving the id needs SdkConfig already built with an activity; parser and I/O
            // failures below are only logged.
            XmlResourceParser parser = resource.getXml(SdkConfig.getInstance().getResId("xml",
                    "moregame"));
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                // A fresh item is made for every event but kept only for MoreGame tags.
                AppDetailItem newInfo = new AppDetailItem();
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("MoreGame")) {
                        // Attributes are read by position, so each MoreGame element must list
                        // name, short description, size, icon, package name and URL in that order.
                        newInfo.setName(parser.getAttributeValue(0));
                        newInfo.setShortDescribe(parser.getAttributeValue(1));
                        // A non-numeric size throws NumberFormatException, which neither catch
                        // below handles.
                        newInfo.fileSize = Double.parseDouble(parser
                                .getAttributeValue(2));
                        newInfo.setIcon(parser.getAttributeValue(3));
                        newInfo.packageName = parser.getAttributeValue(4);
                        newInfo.url = parser.getAttributeValue(5);

                        SdkAppManager.games.add(newInfo);
                    }
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {

                } else if (parser.getEventType() == XmlPullParser.TEXT) {

                }
                // Moves to the next event; the loop ends once that event is END_DOCUMENT.
                parser.next();
            }
            parser.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
