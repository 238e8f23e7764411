/*
 * Holds the saved locals of a suspended MainViewModel drawer-model build and resumes it. j stores
 * the value it receives in result, sets the top bit of index, and calls buildDrawerModel again
 * with false, false and this object.
 */
package app.bugreport;

import com.brirador.app.screen.main.MainViewModel;

// Continuation state of MainViewModel.getDrawerModel.
@dp.e_2( c = "com.brirador.app.screen.main.MainViewModel", f = "MainViewModel.kt", m = "getDrawerModel", l = 87 )
public final class GetDrawerModelContinuation extends dp.c_2
{
    public final MainViewModel mainViewModel;
    public String firstFlag;
    public String secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public int index;
    public MainViewModel model;
    public Object result;

    public GetDrawerModelContinuation(final MainViewModel mainViewModel, bp.d_2<? super GetDrawerModelContinuation> continuation)
    {
        super( (bp.d_2) continuation );
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final Object j(final Object result)
    {
        this.result = result;
        // OR keeps the low 31 bits, so an index of 2 becomes 0x80000002.
        index |= 0x80000000;

        return MainViewModel.buildDrawerModel( mainViewModel, false, false, this );
    }
}
