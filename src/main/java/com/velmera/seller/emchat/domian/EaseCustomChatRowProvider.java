package com.velmera.seller.emchat.domian;

import android.widget.BaseAdapter;

import com.velmera.seller.emchat.view.EaseChatRow;
import com.hyphenate.chat.EMMessage;

/**
 * A chat window asks this provider for each message's row type and row. The type ids and the type
 * count must stay consistent with each other.
 */
public abstract interface EaseCustomChatRowProvider {

  /**
   * get the total count of chat row type, you have to count the default chat row types: text, voice, map, location, video, image, file;
   * you may not increase the type count if you do not need the row type
   */
   int getCustomChatRowTypeCount();
   
   /**
    * indicate which type the item is
    * @return the type of the custom chat row, cannot return value 0 to getCustomChatRowTypeCount() - 1
    */
   int getCustomChatRowType(EMMessage message, int position);
   
   /**
    * get EaseCustomChatRow instance to show, if it is the row type which chat window itself can handle, just return null
    */
   EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);

}
