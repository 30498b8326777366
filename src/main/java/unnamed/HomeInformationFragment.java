/*
 * Shows a game's information list in a RecyclerView with pull-to-refresh, paged loading, category
 * tabs and exposure tracking. newInstance stores the game id in the arguments. initData copies
 * that id into the view model's sortType and binds the list data to the ExposureTracker.
 * onLazyLoadData2 starts the first fetch and installs scroll handling. Each method declared here
 * first calls PatchProxy.proxy, and when that reports isSupported it returns at once, or returns
 * the patched result.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.discussviewmodel.InformationFragmentViewModel;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.Objects;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import kotlin.jvm.functions.Function2;

public class HomeInformationFragment extends BaseLazyFragment2<FragmentHomeInformationBinding, InformationFragmentViewModel> implements AutoRefreshable{
    /**
     * The list data is bound in initData, and the RecyclerView is bound again after each refresh
     * event.
     */
    private final ExposureTracker exposureHelper = new ExposureTracker(0.7f);
    /**
     * The app-bar offset at which exposure was last checked.
     */
    private int lastScrollPosition = 0;

    private int gameId;

    public static HomeInformationFragment newInstance(int id, GameConfigResponse.GameAllForumListBean gameEntity) {
        // Static patch hook: the target is null, and the boxed id and gameEntity are passed with
        // their parameter types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id), gameEntity}, null, true, 1,
                new Class[]{int.class, GameConfigResponse.GameAllForumListBean.class}, HomeInformationFragment.class);
        if (result.isSupported) {
            return (HomeInformationFragment) result.result;
        }
        HomeInformationFragment fragment = new HomeInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameEntity", gameEntity);
        bundle.putInt("gameId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // getArguments() is non-null only when arguments were set, as newInstance does; getInt
        // returns 0 when gameId is absent.
        gameId = getArguments().getInt("gameId");
        viewModel.sortType = gameId;
        exposureHelper.bindList(viewModel.commonObservableList); // 绑定数据源
        viewModel.refreshEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                // Posted on the RecyclerView with a 500 ms delay, so binding runs on the main
                // thread after each refresh event and not inside the observer.
                binding.rvInformation.postDelayed(() -> exposureHelper.bindRecyclerView(binding.rvInformation), 500);
            }
        });
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        CommunityPostHelper.resignRefreshView(this, viewModel, binding.refreshLayout);
    }

    @Override
    public void onLazyLoadData2() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        super.onLazyLoadData2();
        // App-bar scroll events are followed only when the host is MainActivity; null values are
        // skipped and stream errors are ignored.
        if (getActivity() instanceof MainActivity) {
            addSubscribe(((MainActivity) getActivity()).homeStatePacket.getHomeTabAppbarLayoutScrollEvent()
                    .subscribe(integer -> {
                        if (integer == null) {
                            return;
                        }
                        // Absolute offsets are compared, and lastScrollPosition moves only when
                        // exposure is checked. Example: last 0 and event -8 give 8 > 5, so
                        // exposure is checked and last becomes -8. A following -11 gives 3, so
                        // there is no check and last stays -8.
                        int offset = Math.abs(Math.abs(integer) - Math.abs(lastScrollPosition));
                        if (offset > 5) {
                            exposureHelper.checkExposure(binding.rvInformation);
                            lastScrollPosition = integer;
                        }
                    }, throwable -> {
                    }));
        }
        // Starts the first page request before the load-more listener is attached.
        viewModel.getInformationList();
        binding.rvInformation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, false, 1,
                        new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                //加载更多
                if (dy < 0) return; // 如果滑动距离小于0，则不执行任何操作
                if (viewModel == null) { // 如果视图模型为空，则不加载更多
                    return;
                }
                // Example: with 30 items and last visible position 21, 21 > 20, so the request
                // runs. loadingMore is set before the command so that later scroll callbacks skip
                // it until the flag is cleared.
                if (!viewModel.loadingMore && !binding.loadMoreFooter.isNoMoreData()   //没有正在加载更多，且还有更多数据
                        && viewModel.commonObservableList.size() > 10 && ViewUtils2.findRvLastPos(binding.rvInformation) > viewModel.commonObservableList.size() - 10) {  //最后一个可见的position进入倒数10个以内时去拿数据
                    viewModel.loadingMore = true;
                    viewModel.loadMoreCommand.execute();
                }
            }

        });
    }

    public void selectEventType(String index) {
        if (PatchProxy.proxy(new Object[]{index}, this, false, 9, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The list refreshes with index as its category. Each tab is then styled as selected only
        // when its own id equals index, so an id other than "0" to "3" leaves all four unselected.
        viewModel.categoryId = index;
        viewModel.refreshCommand.execute();
        // Returns true only to satisfy Function2; nothing reads the result.
        Function2<TextView, Boolean, Boolean> applyStyle = (view, isSelect) -> {
            view.setTypeface(Typeface.create(Typeface.DEFAULT, isSelect ? Typeface.BOLD : Typeface.NORMAL));
            view.setTextColor(isSelect ? 0xFF292B2F : 0xFF666666);
            view.setBackgroundResource(isSelect ? R.drawable.shape_r_6_cafffb : R.drawable.shape_r_6_f7f7f7);
            return true;
        };
        applyStyle.invoke(binding.tvEventType0, Objects.equals(index, "0"));
        applyStyle.invoke(binding.tvEventType1, Objects.equals(index, "1"));
        applyStyle.invoke(binding.tvEventType3, Objects.equals(index, "3"));
        applyStyle.invoke(binding.tvEventType2, Objects.equals(index, "2"));
    }

    /**
     * Each command binds one tab to selectEventType with that tab's id string.
     */
    public BindingCommand eventTypeZeroCommand = new BindingCommand<>(() -> {
        selectEventType("0");
    });
    public BindingCommand eventTypeOneCommand = new BindingCommand<>(() -> {
        selectEventType("1");
    });
    public BindingCommand eventTypeThreeCommand = new BindingCommand<>(() -> {
        selectEventType("3");
    });
    public BindingCommand eventTypeTwoCommand = new BindingCommand<>(() -> {
        selectEventType("2");
    });

    @Override
    public void setAutoRefresh() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing while binding is null; otherwise it starts a refresh and jumps the list to
        // its top.
        if (binding != null) {
            binding.refreshLayout.autoRefresh();
            binding.rvInformation.scrollToPosition(0);
        }
    }

    @Override
    public InformationFragmentViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0],
                InformationFragmentViewModel.class);
        if (result.isSupported) {
            return (InformationFragmentViewModel) result.result;
        }
        //使用自定义的ViewModelFactory来创建ViewModel
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(InformationFragmentViewModel.class);
    }

    @Override
    public void setVariable(FragmentHomeInformationBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, false, 4, new Class[]{FragmentHomeInformationBinding.class}, void.class).isSupported) {
            return;
        }
        // Binds this fragment to the layout under variable id 7 so the layout can reach its
        // commands.
        binding.setVariable(7, this);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.fragment_home_information;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

}
