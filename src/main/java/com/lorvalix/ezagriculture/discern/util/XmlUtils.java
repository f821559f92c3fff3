/*
 * Parses two bundled XML resources into lists of question condition beans. Both methods walk the
 * resource with a pull parser, react only to start tags and read their code and name attributes.
 * Both return an empty list when the application instance is null. Parse or I/O errors are
 * printed, and whatever was collected up to that point is returned.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.network.bean.QuestionConditionBean;
import com.lorvalix.ezagriculture.discern.network.bean.QuestionConditionSelectBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class XmlUtils {

    /**
     * Builds grouped options: each condition tag opens a new QuestionConditionSelectBean, and each
     * later item tag is appended to the most recent group, whatever the nesting, since end tags
     * are not tracked. Items before the first condition are dropped. Example: condition A, item 1,
     * item 2, condition B, item 3 gives A with [1, 2] and B with [3].
     */
    public static List<QuestionConditionSelectBean> getQuestionConditionSelect(){
        List<QuestionConditionSelectBean> list = new ArrayList<>();
        Context mContext = MainApplication.getInstance();
        if(mContext == null){
            return list;
        }
        XmlResourceParser xml = mContext.getResources().getXml(R.xml.question_condition_select);
        try{
            QuestionConditionSelectBean selectBean = null;
            while(xml.getEventType() != XmlResourceParser.END_DOCUMENT){
                int eventType = xml.getEventType();
                if(eventType == XmlResourceParser.START_TAG){
                    String tagName = xml.getName();
                    if(tagName.equals("condition")){
                        selectBean = new QuestionConditionSelectBean();
                        selectBean.setCode(xml.getAttributeValue(null, "code"));
                        selectBean.setName(xml.getAttributeValue(null, "name"));
                        list.add(selectBean);
                    }else if(tagName.equals("item")){
                        String code = xml.getAttributeValue(null, "code");
                        String name = xml.getAttributeValue(null, "name");
                        if(selectBean != null){
                            QuestionConditionBean conditionBean = new QuestionConditionBean();
                            conditionBean.setCode(code);
                            conditionBean.setName(name);
                            List<QuestionConditionBean> conditionList = selectBean.getList();
                            // The list is created on the first item, so a condition with no items
                            // keeps whatever list the bean started with.
                            if(conditionList == null){
                                conditionList = new ArrayList<>();
                                selectBean.setList(conditionList);
                            }
                            conditionList.add(conditionBean);
                        }
                    }
                }
                // Advancing at the end of every pass, including the START_DOCUMENT event seen
                // first, is what moves the loop toward END_DOCUMENT.
                xml.next();
            }
        }catch (XmlPullParserException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Flat variant: every item tag anywhere in the resource becomes one bean, in document order; a
     * missing attribute leaves that field null.
     */
    public static List<QuestionConditionBean> getQuestionConditionDisplay(){
        List<QuestionConditionBean> list = new ArrayList<>();
        Context mContext = MainApplication.getInstance();
        if(mContext == null){
            return list;
        }
        XmlResourceParser xml = mContext.getResources().getXml(R.xml.question_condition_display);
        try{
            while(xml.getEventType() != XmlResourceParser.END_DOCUMENT){
                int eventType = xml.getEventType();
                if(eventType == XmlResourceParser.START_TAG){
                    String tagName = xml.getName();
                    if(tagName.equals("item")){
                        QuestionConditionBean conditionBean = new QuestionConditionBean();
                        conditionBean.setCode(xml.getAttributeValue(null, "code"));
                        conditionBean.setName(xml.getAttributeValue(null, "name"));
                        list.add(conditionBean);
                    }
                }
                xml.next();
            }
        }catch (XmlPullParserException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return list;
    }
}
