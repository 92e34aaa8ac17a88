package dranonor.travel.passenger.service.socket;

/**
 * What a push carries: its id (acknowledged back to the server), its OpCode and its data, a JSON
 * text whose form depends on the OpCode.
 */
public class SocketPushContent {

    private String pushUuid;
    private int opCode;
    private String data;

    public String getPushUuid() {
        return pushUuid;
    }

    public void setPushUuid(String pushUuid) {
        this.pushUuid = pushUuid;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
