/*
 * Shows a list of emergency contacts in a ListView, one item_ecp_content row per contact with a
 * head image, name, code and type button. The caller passes the list to the constructor, and the
 * adapter reads that list directly for its count, its items and each row, reusing recycled row
 * views through ViewHolder.
 */
package com.evlevia.sos.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevia.sos.R;
import com.evlevia.sos.model.sos_EmergencyContactPerson;

import java.util.List;

public class MyecpAdapter extends BaseAdapter {

    //本地适配器中维持一个紧急联系人列表

    List<sos_EmergencyContactPerson> ecpecp;

    Context mContext;

    //本地适配器的构造方法,让外部的调用者把数据传进来

    MyecpAdapter(Context context,List<sos_EmergencyContactPerson> ecpList)

    {

        this.mContext =context;

        this.ecpecp =ecpList;

    }

    /**

    * 声明ViewHolder
     *
    1. 目的是提高ListView效率
     */

    public class ViewHolder{

           ImageView sos_ecp_ECPHeadImage;
           TextView sos_ecp_ECPName;
           TextView sos_ecp_ECPCode;
           Button sos_ecp_typeName;

           /**
            * Looks up the four child views once per inflated row, so later binds can skip
            * findViewById.
            */
           ViewHolder(View view){

            sos_ecp_ECPHeadImage = view.findViewById(R.id.sos_ecp_ECPHeadImage);
            sos_ecp_ECPName= view.findViewById(R.id.sos_ecp_ECPName);
            sos_ecp_ECPCode= view.findViewById(R.id.sos_ecp_ECPCode);
            sos_ecp_typeName= view.findViewById(R.id.sos_ecp_typeName);
           }
    }

    /**
     * 告诉外部,集合有多少个元素
     */

    @Override
    public int getCount() {

            return ecpecp.size();

    }

    /**
     * 根据position返回相应的item
     */

     @Override
     public Object getItem(int position) {

            return ecpecp.get(position);//返回了1个数据对象

      }

      /**
       * 返回每个条目的编号
       */

     @Override
     public long getItemId(int position) {

            // The item ID is simply the row position, not anything taken from the contact.
            return position;

      }

     /**
      * 此方法是重点,作用是将xml转换为view对象,并返回到listview显示
      */

     @Override
     public View getView(final int position, View convertView, ViewGroup parent) {

            //①得到一个数据对象

            final sos_EmergencyContactPerson model = ecpecp.get(position);

            //②加载ListView的item原型

            ViewHolder viewHolder;//声明一个ViewHolder对象

      if(convertView ==null){//convertView用来复用

            //加载指定的布局生成一个视图

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecp_content, parent, false);

            viewHolder =new ViewHolder(convertView);

            convertView.setTag(viewHolder);//将ViewHolder对象"捆绑"到view中

            }else{

        //convertView不等于null时,得到集合中的缓存的并返回

                 viewHolder=(ViewHolder) convertView.getTag();
             }

            //4.向ListView的item原型布局中填充数据

            //①找到自定义item的布局中的控件
            //先在ViewHolder中先找

             viewHolder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {

                  //点击事件

                 @Override

                 public void onClick(View v) {

                        // The toast text is fixed and does not depend on which contact's button
                        // was tapped.
                        Toast.makeText(mContext, "你点击了我", Toast.LENGTH_LONG).show();

            }

            });

            // Every field is set on each bind, because a recycled view still shows the previous
            // contact's values.
            viewHolder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
            viewHolder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());
            viewHolder.sos_ecp_typeName.setText(model.getSos_ecp_typeName());
            // The stored head image string is parsed as a URI, and the ImageView loads the image
            // from it.
            viewHolder.sos_ecp_ECPHeadImage.setImageURI(Uri.parse(model.getSos_ecp_ECPHeadImage()));
            return convertView; //返回view去显示

    }
}
