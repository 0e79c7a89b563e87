/*
 * Acts as a coroutine body that removes the temporary crop files for the current page of an
 * IxmeRioViewModel. It finds one path per question region and deletes each file that exists.
 */
package ixmerio;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DeletePageFilesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IxmeRioViewModel owner;

    public DeletePageFilesLambda(IxmeRioViewModel ixmeRioViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = ixmeRioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeletePageFilesLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeletePageFilesLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The loop count is the number of question regions in the current page's OCR info. For
        // example, 3 regions check getTempCropPath(0), (1) and (2). With no regions, nothing is
        // touched.
        int size = this.owner.getShowData().getPageOcrInfo().question_region.size();
        for (int i = 0; i < size; i++) {
            File file = new File(IxmeRioViewModel.getTempCropPath(i));
            // Missing paths are skipped. The boolean from delete is not read, so a file that
            // cannot be removed stays in place and no error is raised.
            if (file.exists()) {
                file.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
