/*
 * Reads the saved "realNum" preference and stores the single digit that follows "GD" and the
 * single digit that follows "GG" in the public fields GDOpen and GGType, which the getters return.
 * A separate helper measures the leading run of digits in a string.
 */
package com.q.bjbehngd;

import android.content.Context;
import android.util.Log;

import com.q.util.SPUtil;

//渠道广告参数获取类
public class ChggTakeValueDeal {
    public static ChggTakeValueDeal instance;
    Context context;
    public static ChggTakeValueDeal getInstance(){
        if(instance == null){
            instance = new ChggTakeValueDeal();
        }
        return instance;
    }
    /*
    获得realNum  判断实际位置
     */
    public int GDOpen = 0;
    public int GGType = 0;
    public void init(Context context){
        System.out.println("====处理广告值====");
        String Um_Number = SPUtil.getValue(context,"realNum","0");
        Printlog(",realNum:"+Um_Number);
        this.context = context;
        // For example, "GD1GG2": GD is found at 0, so substring(2,3) gives "1" and GDOpen becomes
        // 1; GG is found at 3, so GGType becomes 2. If a marker is absent, its field keeps its
        // earlier value. A non-digit after a marker throws NumberFormatException, and a marker at
        // the very end throws StringIndexOutOfBoundsException.
        int index = Um_Number.indexOf("GD");
        if(index!=-1){   //如果找到了
            GDOpen = Integer.valueOf(Um_Number.substring(index+2,index+3));
            Printlog(index+",GDOpen:"+GDOpen);
        }

        index = Um_Number.indexOf("GG");
        if(index!=-1){   //如果找到了
            GGType = Integer.valueOf(Um_Number.substring(index+2,index+3));
            Printlog(index+",GGType:"+GGType);
        }
    }
    //获取Um_Number栏 有效字符的长度
    public int getUmNumeLen(String umn){
        // Returns the index of the first non-digit, or the length when every character is a digit:
        // "12a" gives 2 and "123" gives 3. For an empty string the loop never runs and the result
        // is 1.
        int n = 0;
        String numa[] = {"0","1","2","3","4","5","6","7","8","9"};
        for (int i = 0; i < umn.length(); i++){
            String tmp = umn.substring(i,i+1);

            boolean isCheck = false;
            n = i;
            for (int j = 0;j < numa.length; j++){
               if(tmp.equals(numa[j])){
                   isCheck = true;
                   break;
               }
            }
            if(!isCheck){
                return n;
            }
        }

        return n+1;
    }
    public int getGGType(){
        return GGType;
    }
    public int getGDOpen(){
        return GDOpen;
    }

    public void Printlog(String str){
        Log.i("print",str);
    }
}
