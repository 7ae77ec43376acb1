/*
 * Shows experience steps as numbered rows: the steps list drives the item count, each row is
 * inflated from its own binding, and the holder shows the step text next to its one-based
 * position.
 */
package es.welnonix.android.presentation.main.promotions.experience.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.databinding.ItemExperienceStepBinding

class ExperienceDetailStepsAdapter : RecyclerView.Adapter<ExperienceDetailStepsAdapter.StepViewHolder>() {
    var steps: List<String> = emptyList()
        set(value) {
            field = value
            // Any reassignment redraws every row, since no diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StepViewHolder {
        val binding = ItemExperienceStepBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.bind(steps[position], position)
    }

    override fun getItemCount(): Int = steps.size

    inner class StepViewHolder(binding: ItemExperienceStepBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val stepDescription: TextView = binding.textViewStepDescription
        private val stepNumber: TextView = binding.textViewStepNumber

        fun bind(step: String, position: Int) {
            // Positions start at zero, so the first step shows 1 and the third shows 3.
            stepNumber.text = "${position + 1}"
            stepDescription.text = step
        }
    }
}
