/*
 * Builds the home screen: a tab strip and a ViewPager whose tabs and pages are added in matching
 * order, with the tab set depending on the current user's sex. The title of the selected tab, kept
 * in currentTab, decides whether the group message view shows and which top background is drawn.
 * The rank type held in a shared view model also picks the ranking background. A hi-message view
 * model drives a settings dialog. Its one-shot results show toasts, close the dialog or save the
 * message and id into shared preferences.
 */
package app.call.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import app.binding.MainViewModel
import app.base2.BaseFragment
import app.base2.BaseViewModel
import app.base2.BaseViewModelFactory
import app.base2.FragmentListPagerAdapter
import app.binding2.DialogHiSettingBinding
import app.binding2.HiMsgSettingBinding
import app.common.model.TabListenerAdapter
import app.order.timer.CommonAlertDialog
import app.util.StringUtils
import app.util.UiUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.chat.GroupMessage
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class HomeFragment2 : BaseFragment<BaseViewModel, HiMsgSettingBinding>()
{
    
    override fun getLayoutId() = R.layout.fragment_home    
    
    override fun releaseResources()
    {}
    
    override fun onDestroyView()
    {
        super.onDestroyView()        
    }
    
    
    lateinit var mainViewModel: MainViewModel
    lateinit var rankTypeViewModel: RankTypeViewModel
    
    /**
     * Called from both the tab listener and the page listener. Assigning the default rank type 2
     * also fires the rankType observer, and updateTopBackground then runs again here.
     */
    fun onTabChanged()
    {
        binding.groupMsg.visibility =  if(currentTab == "聊天") View.VISIBLE else View.GONE
        
        if(currentTab == "周榜")
        {
            if(rankTypeViewModel.rankType.value == null)  
                rankTypeViewModel.rankType.value = 2
        }
        
        updateTopBackground()        
    }
    
    /**
     * Wipes every entry in the preferences file named key; commit writes synchronously before
     * returning.
     */
    fun clearCache(context: Activity,key: String)
    {
        val sharedPreferences  = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.commit()        
    }
    
    /**
     * The same key names both the preferences file and the entry inside it. A missing entry, or a
     * stored null, yields "".
     */
    fun getSharedPreferenceString(activity: Activity,key: String): String
    {
        val sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, "") ?: ""
    }
    

    
    override fun initViews()
    {
        mainViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory).get(MainViewModel::class.java)
        
        val tabChatViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory).get(TabChatViewModel::class.java)
        
        hiMsgSettingViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory)[HiMsgSettingViewModel::class.java]
        
        // Binds this fragment into the layout only when the page index is 0. A null currentUser
        // makes the !! throw.
        mainViewModel.pageIndex.observe(viewLifecycleOwner) { value ->
            if (value != null && value == 0)
            {
                AppData.currentUser!!
                binding.setFragment(this)
            }
        }
        
        // The top margin equal to the status bar height pushes the nav bar below the status bar.
        val params = LinearLayout.LayoutParams(            
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        val statusBarHeight = UiUtils.getStatusBarHeight(resources)
        params.setMargins(0, statusBarHeight, 0, 0)
        binding.llTopNav.layoutParams = params               
       
       
        // Every addTab is paired with one fragmentList.add, so tab i shows page i. A female user
        // gets 聊天, 推荐, 女神, 周榜; a male user gets 推荐, 女神, 新人, 聊天, 周榜. A user who is neither gets
        // only 推荐, 女神, 周榜.
        val fragmentList: MutableList<Fragment> = mutableListOf()
        
        if(AppData.currentUser!!.isFemale)
        {
            binding.etlHome.addTab("聊天")
            fragmentList.add(HomeFragment())    
        }
        
        binding.etlHome.addTab("推荐")
        fragmentList.add(
            TabChatFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 1)
                }
            }
        )
        
        
        binding.etlHome.addTab("女神")
        fragmentList.add(LiverListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 6)
            }
        })
        
        if(AppData.currentUser!!.isMale)
        {
            
            binding.etlHome.addTab("新人")
            fragmentList.add(
                TabChatFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", 3)
                    }
                }
            )
                        
            binding.etlHome.addTab("聊天")
            fragmentList.add(HomeFragment())
        } 
           
        binding.etlHome.addTab("周榜")       
        fragmentList.add(RankFragment())
               
                 
        rankTypeViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory)[RankTypeViewModel::class.java]
        
        // Rank type changes only matter while the 周榜 tab is showing, because only that tab draws
        // the rank background.
        rankTypeViewModel.rankType.observe(viewLifecycleOwner) { value ->            
                       
            if(currentTab == "周榜")        
            {
                updateTopBackground()
            }
        }
        
               
        
        hiMsgSettingViewModel.verifyResult.observe(viewLifecycleOwner) { completed ->
            if(completed == true)
            {
                showHiMsgPopup()
            }
        }
            
        binding.etlHome.addOnTabSelectedListener(object : TabListenerAdapter()
        {
            override fun onTabSelected(tab: TabLayout.Tab)            
            {             
                currentTab = tab.text.toString()
                onTabChanged()
            }
        })
        
        binding.vpHome.adapter = FragmentListPagerAdapter(childFragmentManager, fragmentList)
        // Keeps the tab strip in step with swipes and refreshes currentTab from the new page's tab
        // title. A position with no tab is ignored.
        binding.vpHome.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(binding.etlHome.tabLayout)
        {
            override fun onPageSelected(position: Int)            
            {
                super.onPageSelected(position)
                                
                val tab = binding.etlHome.tabLayout.getTabAt(position) ?: return
                currentTab = tab.text.toString()
                onTabChanged()
            }
        })
        // At most six pages are built here, so no page is ever more than five from the current
        // one, and every page stays alive.
        binding.vpHome.offscreenPageLimit = 5
       
        binding.etlHome.setupWithViewPager(binding.vpHome)
        
        hiMsgSettingViewModel.oneShotResultLiveData.observe(viewLifecycleOwner)
        { response ->            
            when (response.protocol)
            {               
                // The message and id are saved only when nothing is stored yet, so the first
                // values received are kept. verifyData must be a Double, and toLong truncates it,
                // so 42.9 becomes 42.
                6 -> {
                   
                    val himsgString = hiMsgSettingViewModel.msg
                    if (StringUtils.isEmpty(getSharedPreferenceString(requireActivity(), "himsg"))) {
                        val sharedPreferences = requireActivity().getSharedPreferences("himsg", Context.MODE_PRIVATE)
                        sharedPreferences.edit().putString("himsg", himsgString).apply()
                    }
                    val himsgId = (hiMsgSettingViewModel.verifyData as Double).toLong()
                    // the id is stored as a Long, so it cannot be read back with getString
                    if (!requireActivity().getSharedPreferences("himsgid", Context.MODE_PRIVATE).contains("himsgid")) {
                        val sharedPreferences = requireActivity().getSharedPreferences("himsgid", Context.MODE_PRIVATE)
                        sharedPreferences.edit().putLong("himsgid", himsgId).apply()
                    }
                    hiMsgPopup?.dismiss()

                }
                // Protocols 0 and 7 both need a String in data or the cast throws, and an empty
                // string shows no toast. Only 0 closes the dialog. Protocols not listed here are
                // ignored.
                0  -> {
                    val toastText = response.data as String
                    if (toastText.isNotEmpty()) UiUtils.showToastWithDefaultDuration(toastText)
                    hiMsgPopup?.dismiss()
                }
                
                1 -> {
                    UiUtils.showToastWithDefaultDuration("群发成功")
                    hiMsgPopup?.dismiss()
                }
                2 -> {
                    UiUtils.showToastWithDefaultDuration("已发送")
                }
                7 -> {
                    val toastText = response.data as String
                    if (toastText.isNotEmpty()) UiUtils.showToastWithDefaultDuration(toastText)
                }

            }
        }
              
        
        // 设置 topbar 的固定高度值
        AppData.currentUser!!
        
                
        // measure(0, 0) uses an unspecified spec, so the nav bar reports its natural height before
        // layout. With a 24 px status bar and a 48 px nav bar, the background gets 72 px.
        binding.llTopNav.measure(0, 0)
        val tabHeight = binding.llTopNav.measuredHeight
        val bgHeight = statusBarHeight + tabHeight
        
        Timber.d("bgHeight:%d = statusBarHeight:%d + tabHeight:%d", bgHeight, statusBarHeight, tabHeight)
        
        
        // The cast throws if topBg's layout params are not RelativeLayout params.
        val rlParams = binding.topBg.getLayoutParams() as RelativeLayout.LayoutParams
        rlParams.height = bgHeight
        binding.topBg.setLayoutParams(rlParams)
        
    }
    
    /**
     * Holds the one open settings dialog. showHiMsgPopup dismisses any earlier one before
     * replacing it.
     */
    @JvmField var hiMsgPopup: CommonAlertDialog? = null
    lateinit var hiMsgSettingViewModel: HiMsgSettingViewModel
    lateinit var params: GroupMessage
    /**
     * Holds the title text of the selected tab, and every comparison here is against these literal
     * titles.
     */
    var currentTab: String = "推荐"
    
        
    fun updateTopBackground()    
    {              
        if(currentTab == "周榜")
        {
            binding.topBg.visibility = View.GONE
            binding.vBg.visibility = View.VISIBLE
            
            val rankType = rankTypeViewModel.rankType.value
            // Only rank type 4 picks the month-top drawable. Null, 2 or any other value shows the
            // weekly one.
            if(rankType == null || rankType != 4)
                binding.vBg.setBackgroundResource(R.drawable.bg_home_rank_week)
            else
                binding.vBg.setBackgroundResource(R.drawable.bg_home_rank_month_top)
        } 
        else
        {
            binding.topBg.visibility = View.VISIBLE  
            binding.vBg.visibility = View.GONE
        }       
        
    }
    
    fun showHiMsgPopup()
    {        
        hiMsgPopup?.dismiss()
        
        val dialogViewBinding = DialogHiSettingBinding.inflate(LayoutInflater.from(requireContext()))
        // The dialog layout gets this fragment as its item and the view model as its handler, so
        // its controls act on hiMsgSettingViewModel.
        dialogViewBinding.setItem(this)
        dialogViewBinding.setHandler(hiMsgSettingViewModel)
        
        hiMsgPopup = CommonAlertDialog(requireContext()).apply {
            heightLimited = true
            setCustomView(dialogViewBinding.root)            
            show()
        }
    }
    
   
}
