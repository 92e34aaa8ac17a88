/*
 * Netty outbound encoder that serializes every outgoing object to JSON bytes with fastjson, then
 * appends the suffix string when one was given, so frames can end with a fixed trailer.
 */
package dranonor.travel.passenger.client.codec;

import com.alibaba.fastjson.JSON;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class JsonEncoder extends MessageToByteEncoder<Object> {
    final String suffix;

    public JsonEncoder() {
        this(null);
    }

    public JsonEncoder(String suffix) {
        this.suffix = suffix;
    }


    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception {
        out.writeBytes(JSON.toJSONBytes(msg));

        if (suffix != null) {
            // The suffix uses the platform default charset; the no-arg constructor passes null, so
            // no trailer is written.
            out.writeBytes(suffix.getBytes());
        }
    }
}
