/*
 * Keeps a linked history of text snapshots, newest at head. Append ignores a range equal to head
 * and overwrites head when only the text matches. Otherwise it pushes a new head, and once the
 * running length passes 100000 it drops the oldest node.
 */
package app.chat.ui2

import app.mivenia.ListModelFactory
import app.textfield.ValueRange
import app.textfield.content

/**
 * 文本历史缓冲区，以链表保存文本快照
 *
 * 累计长度超过 100000 时丢弃最老的一项
 * */
class ChatTextBuffer {

        var head: ListModelFactory? = null  // 最新的一项
        var tail: ListModelFactory? = null  // 追加新记录时清空
        var length: Int = 0        // 累计追加的文本长度

        var lastId: Long? = null
        var dirty: Boolean = false

        fun append(range: ValueRange){
            dirty = false;
            if(range == head?.value) return

            var i=range.content.text;
            // When the text is the same, the head's value is swapped in place, so neither the list
            // nor length grows.
            if(i == (head?.value as ValueRange?)?.content?.text){
                head?.value = range;
                return;
            }
            head = ListModelFactory(head, 1, range);
            tail = null;
            length += range.content.text.length
            if(length>100000){
                var a = head;
                if(a?.next == null) return;
                // Stops at the next-to-last node, so clearing its next removes only the oldest
                // entry.
                while((a?.next as ListModelFactory?)?.next != null){ a = a?.next as ListModelFactory?; }
                a?.next=null;
            }
        }

    }
