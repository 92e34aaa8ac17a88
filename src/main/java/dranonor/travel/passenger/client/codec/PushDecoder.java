/*
 * Inbound decoder that turns each received buffer into a String by parsing its readable bytes as
 * JSON, logs it, adds it to the output list for the next handler and, when a listener was
 * supplied, also passes it to that listener.
 */
package dranonor.travel.passenger.client.codec;

import com.alibaba.fastjson.JSON;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class PushDecoder extends MessageToMessageDecoder {


    private PushListener listener;

    public PushDecoder() {
    }

    public PushDecoder(PushListener listener) {
        this.listener = listener;
    }



    @Override
    protected void decode(ChannelHandlerContext ctx, Object msg, List out) throws Exception {
        ByteBuf in = (ByteBuf) msg;
        decodeMessage(ctx, in, out);

    }

    protected void decodeMessage(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        int length = in.readableBytes();
        byte[] array = new byte[length];
        // getBytes copies the readable bytes without moving the reader index;
        // MessageToMessageDecoder releases the buffer after decode returns.
        in.getBytes(in.readerIndex(), array, 0, length);
        String push = JSON.parseObject(array, String.class);

        com.socks.library.KLog.d("-----> " + "收到 长连接推送消息");
        com.socks.library.KLog.a(push);

        out.add(push);
        // The listener runs after the string is added to out; with the no-arg constructor it stays
        // null and this step is skipped.
        if (listener!=null){
            listener.onMessage(push);
        }
    }

    public interface PushListener {
        void onMessage(String pushData);
    }
}
