/*
 * Resumes FileTypeHandler.findPrimaryChild after a suspension, holding its result and state label;
 * invokeSuspend sets the top bit of label to mark a resumption, then re-enters that method with
 * this continuation, null arguments and false.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation2 {
    public Ref ref;
    public FileItem fileItem;
    public Object result;
    public int label;
    public final FileTypeHandler owner;

    public ResumeContinuation2(FileTypeHandler fileTypeHandler, Continuation2 completion) {
        super(completion);
        this.owner = fileTypeHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.findPrimaryChild(null, null, null, null, false, this);
    }
}
