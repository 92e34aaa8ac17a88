package dranonor.travel.passenger.client.message;

/**
 * One frame of the TCP push connection: a header saying what the frame is and from whom, and a
 * body whose type depends on the header's messageType. JsonEncoder writes it as fastjson JSON.
 */
public class AndaMessage<B> {

    private Header header;
    private B body;

    public AndaMessage() {
    }

    public AndaMessage(Header header, B body) {
        this.header = header;
        this.body = body;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }
}
